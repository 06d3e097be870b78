/*
 * Shows the customer's last stored order after checkout, lets them share a composed image of it to
 * Facebook or WeChat for loyalty points, and offers pay-again and reorder actions when that order
 * still needs payment. The host binds it with bindCompleteOrder, which stores the fragment that
 * most other methods rely on, and forwards onResume, onPause, onActivityResult and onDestroy to
 * it. State is shared through default SharedPreferences keys and through static fields on
 * WXEntryActivity and the payment fragments. While the view is visible and resumed,
 * checkIfDelivered polls the trackable order every ten seconds until it reports delivery, then
 * notifies the callback and hides the view.
 */
package com.misaro.app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.misaro.app.AppShared;
import com.misaro.app.CatalogActivity;
import com.misaro.app.IntentUtils;
import com.misaro.app.R;
import com.misaro.app.adapter.ShareOrderAdapter;
import com.misaro.app.adapter.ShareOrderAdapter_;
import com.misaro.app.model.BxoItemListing;
import com.misaro.app.model.LastOrderCart;
import com.misaro.app.model.LoyaltyResponse;
import com.misaro.app.model.RealmCustomer;
import com.misaro.app.model.task.DeliveryTask;
import com.misaro.app.model.task.OrderHistoryItem;
import com.misaro.app.model.task.RealmOrderHistoryItem;
import com.misaro.app.model.task.RealmOrderedProduct;
import com.misaro.app.model.task.RealmPaymentOrderInfo;
import com.misaro.app.network.BxoRestCallback;
import com.misaro.app.network.CartAPIManager;
import com.misaro.app.network.OrderAPIManager;
import com.misaro.app.network.UserAccountAPIManager;
import com.misaro.app.ui.fragment.BaseFragment;
import com.misaro.app.ui.fragment.CartTabFragment_;
import com.misaro.app.ui.fragment.CheckoutFragment;
import com.misaro.app.ui.fragment.XOPointsResult_;
import com.misaro.app.utils.AnalyticsUtils;
import com.misaro.app.utils.SocialUtils;
import com.misaro.app.utils.TextUtils;
import com.misaro.app.wxapi.WXEntryActivity;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import retrofit.RetrofitError;

/**
 * Frame container whose child views and analytics handles are assigned from outside the
 * constructors, so they must be set before bindCompleteOrder or any share action runs.
 */
public class ShareOrderView extends FrameLayout {

    /**
     * Selects which SDK receives the finished image in shareImageReady.
     */
    protected enum ShareOn {
        FACEBOOK,
        WECHAT;
    }

    /**
     * Joined with an order's increment to form a per-order boolean key; markOrderShared writes it
     * and bindCompleteOrder reads it to hide the share tip.
     */
    public static final String SHARED_ORDER_PREFIX = "shared_order_";
    /**
     * Stored by showShareResult as the sum of the response's order stars and earned points.
     */
    public static final String NEW_EARNED_POINTS = "new_earned_points";
    public static final String LATEST_SHARED = "latest_shared";

    /**
     * Delay between delivery polls: 10 * 1000 = 10000 ms, ten seconds.
     */
    protected static final int TIMER = 10 * 1000;
    private static final String TAG = "ShareOrderView";

    protected TextView tvOrderNotice;
    protected TextView toProfilePoints;
    protected TextView numOfPoints;
    protected TextView shareTip;
    protected ListView orderList;
    protected ImageButton facebookBtn;
    protected ImageButton weChatBtn;
    protected TextView tvPay;
    protected TextView tvReorder;
    /**
     * Host set by bindCompleteOrder; used for progress display, activity access, the WeChat app id
     * and child fragments, so those paths need a bind first.
     */
    private BaseFragment fragment;
    /**
     * Assigned only when the last order allows payment, and read by the Pay button listener.
     */
    private RealmPaymentOrderInfo paymentOrderInfo;
    /**
     * Created lazily by getWXApi and reused for every WeChat request.
     */
    private IWXAPI api = null;
    /**
     * True between onResume and onPause; rearmTimer schedules the next poll only while it is set.
     */
    private boolean isRunning = false;

    protected ShareOrderViewCallback callback;
    /**
     * Order to rebuild on reorder; reOrderProducts does nothing while it is null.
     */
    private Integer currentOrderId;
    private AnalyticsUtils analystics;
    /**
     * Replaced on every Facebook share and dropped after it passes one result on in
     * onActivityResult.
     */
    private CallbackManager callbackManager;
    private AppsFlyerLib appsFlyerAnalytic;

    public ShareOrderView(Context context) {
        super(context);
    }

    public ShareOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareOrderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Edit mode is skipped so layout previews don't reach the analytics singletons; until this
     * runs, both analytics fields stay null and the share, cancel and flush paths that use them
     * would fail.
     */
    protected void init() {
        if (!isInEditMode()) {
            analystics = AnalyticsUtils.getInstance();
            appsFlyerAnalytic = AppsFlyerLib.getInstance();
        }
        setBackgroundColor(getContext().getResources().getColor(R.color.list_background));
    }

    /**
     * Fills the view from the locally stored last order and picks between two modes: completed
     * order (points and share buttons) or unpaid order (Pay and Reorder buttons). setRightLabel
     * starts a loyalty lookup first, and its callback may later adjust the share tip set here.
     */
    public void bindCompleteOrder(final BaseFragment fragment) {
        this.fragment = fragment;
        setRightLabel();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        setVisibility(VISIBLE);
        ShareOrderAdapter adapterOrder = ShareOrderAdapter_.getInstance_(getContext());
        tvOrderNotice.setText(R.string.order_complete_title);
        toProfilePoints.setText(R.string.order_complete_about);
        RealmOrderHistoryItem item = RealmOrderHistoryItem.getLastOrderItem();
        adapterOrder.init(item);
        orderList.setAdapter(adapterOrder);
        // Points are the sum of each product's stars times quantity; for example, two bottles at 3
        // stars plus one at 5 stars gives 2*3 + 1*5 = 11.
        int points = 0;
        if (item != null) {
            for (RealmOrderedProduct product : item.getOrder().getProducts()) {
                points += product.getNumStars() * product.getProductQty();
            }
        }
        numOfPoints.setText(Html.fromHtml(getContext().getString(R.string.order_will_earn_points, points)));
        // With no stored order the tip keeps whatever visibility it already had.
        if (item != null) {
            if (preferences.getBoolean(SHARED_ORDER_PREFIX.concat(item.getOrderIncrement()), false)) {
                shareTip.setVisibility(GONE);
            } else {
                shareTip.setVisibility(VISIBLE);
            }
        }
        // Unpaid-order mode replaces the notice texts and hides the share buttons with INVISIBLE,
        // which keeps their layout space.
        if (item != null && item.getPaymentInformation().isShouldEnablePay()) {

            paymentOrderInfo = item.getPaymentInformation();
            currentOrderId = item.getOrderId();
            tvPay.setVisibility(VISIBLE);
            tvReorder.setVisibility(VISIBLE);
            tvOrderNotice.setText(R.string.order_incomplete_notice_title);
            numOfPoints.setText(R.string.order_incomplete_notice_detail);
            toProfilePoints.setText("");
            facebookBtn.setVisibility(View.INVISIBLE);
            weChatBtn.setVisibility(View.INVISIBLE);

            // For card payments hosted by the cart tab, a client token is requested as soon as the
            // view binds; any failure is printed and ignored.
            if (paymentOrderInfo != null &&
                    paymentOrderInfo.getPaymentMethodCode().equals("xocards") &&
                    fragment instanceof CartTabFragment_) {

                try {
                    ((CartTabFragment_) fragment).getClientToken();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Dispatches on payment method code and host type. Each of wechatpay, bxopaypal and
            // xocards needs its own payload to be non-null. The checkout host reads PayPal and
            // card data itself, while the cart tab receives it as an argument. Any other code or
            // host type makes the click do nothing.
            tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (paymentOrderInfo != null) {
                        if (paymentOrderInfo.getPaymentMethodCode().equals("wechatpay") &&
                                paymentOrderInfo.getWeChatData() != null) {

                            if (ShareOrderView.this.fragment instanceof CheckoutFragment) {
                                Log.v(TAG, "fragment: CheckoutFragment");
                                ((CheckoutFragment) ShareOrderView.this.fragment).setWeChatPaymentInfo(paymentOrderInfo.getWeChatData());
                                ((CheckoutFragment) ShareOrderView.this.fragment).makeRequestToWeChatAPI();
                            } else if (ShareOrderView.this.fragment instanceof CartTabFragment_) {
                                Log.v(TAG, "fragment: CartTabFragment_");
                                ((CartTabFragment_) ShareOrderView.this.fragment).setWeChatPaymentInfo(paymentOrderInfo.getWeChatData());
                                ((CartTabFragment_) ShareOrderView.this.fragment).makeReqestToWechatAPI();
                            }
                        } else if (paymentOrderInfo.getPaymentMethodCode().equals("bxopaypal") &&
                                paymentOrderInfo.getPapalCardData() != null) {

                            if (ShareOrderView.this.fragment instanceof CheckoutFragment) {
                                ((CheckoutFragment) ShareOrderView.this.fragment).startPayPalPayment();
                            } else if (ShareOrderView.this.fragment instanceof CartTabFragment_) {
                                Log.v(TAG, "fragment: CartTabFragment_ bxopaypal");
                                ((CartTabFragment_) ShareOrderView.this.fragment).startPayPalPayment(paymentOrderInfo.getPapalCardData());
                            }
                        } else if (paymentOrderInfo.getPaymentMethodCode().equals("xocards") &&
                                paymentOrderInfo.getXoCardPaymentData() != null) {

                            if (ShareOrderView.this.fragment instanceof CheckoutFragment) {
                                ((CheckoutFragment) ShareOrderView.this.fragment).makeBraintreeRequest();
                            } else if (ShareOrderView.this.fragment instanceof CartTabFragment_) {
                                Log.v(TAG, "fragment: CartTabFragment_ xocards");
                                ((CartTabFragment_) ShareOrderView.this.fragment).makeBraintreeRequest(paymentOrderInfo.getXoCardPaymentData());
                            }
                        }
                    }
                }
            });

            tvReorder.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    reOrderProducts();
                }
            });

        } else {
            // Completed-order mode; the listeners from an earlier unpaid bind stay attached, but
            // the buttons can't be seen.
            tvPay.setVisibility(INVISIBLE);
            tvReorder.setVisibility(INVISIBLE);
        }
    }

    /**
     * Asks the cart API to rebuild a cart from currentOrderId. On success the activity switches to
     * the cart tab without hiding progress here; on error only the progress is hidden. Casting or
     * detached-fragment exceptions are printed and swallowed.
     */
    private void reOrderProducts() {
        if (currentOrderId == null) {
            return;
        }

        try {
            fragment.showProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        CartAPIManager.getInstance().cartReOrder(currentOrderId,
                new BxoRestCallback<LastOrderCart>() {

                    @Override
                    public void onTokenExpired() {

                    }

                    @Override
                    public void onSuccess(LastOrderCart result) {
                        try {
                            ((CatalogActivity)fragment.getActivity()).goToCartTab();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(RuntimeException error, RetrofitError retrofitError) {
                        try {
                            fragment.hideProgress();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches loyalty status for usable items only, caches the returned coupons and tunes the
     * share tip. A share count of zero or less means the customer has never shared.
     */
    protected void setRightLabel() {
        HashMap<String, Boolean> options = new HashMap<>();
        options.put("usableOnly", true);
        UserAccountAPIManager.getInstance().getCustomerLoyaltyStatus(options,
                new BxoRestCallback<LoyaltyResponse>() {

                    @Override
                    public void onTokenExpired() {

                    }

                    @Override
                    public void onSuccess(LoyaltyResponse result) {
                        AppShared.saveCoupons(result.loyaltyInfo.coupons);
                        boolean firstShare = result.shareCount <= 0;
                        // A first share on an order worth 0 points hides the tip; any later share
                        // switches its text to the repeat-share wording, and errors leave the tip
                        // unchanged.
                        if (firstShare && RealmOrderHistoryItem.getOrderPoints() == 0) {
                            shareTip.setVisibility(INVISIBLE);
                        }
                        if (!firstShare) {
                            shareTip.setText(R.string.order_complete_share_other);
                        }
                    }

                    @Override
                    public void onError(RuntimeException error, RetrofitError retrofitError) {
                    }
                });
    }

    /**
     * Applies a loyalty response after a successful share. When points were earned, a result
     * fragment is added to the host's child manager with no container and the order is marked
     * shared. The tip is always hidden.
     */
    private void showShareResult(LoyaltyResponse loyaltyResponse) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        if (loyaltyResponse.pointsEarned > 0) {
            com.misaro.app.ui.fragment.XOPointsResult fragment = XOPointsResult_.builder().loyaltyResponse(loyaltyResponse).build();
            this.fragment.getChildFragmentManager().beginTransaction().add(fragment, "xo_point_fragment").commit();
            markOrderShared();
        }
        shareTip.setVisibility(GONE);
        // Example: orderStars 12 and pointsEarned 5 show and store 17; when both are 0 the label
        // and the stored value stay as they were.
        if (loyaltyResponse.orderStars + loyaltyResponse.pointsEarned > 0) {
            numOfPoints.setText(Html.fromHtml(getContext().getString(R.string.order_will_earn_points,
                    loyaltyResponse.orderStars + loyaltyResponse.pointsEarned)));
            preferences.edit().putInt(NEW_EARNED_POINTS, loyaltyResponse.orderStars + loyaltyResponse.pointsEarned).apply();
        }
    }

    /**
     * Flags the current last order as shared under SHARED_ORDER_PREFIX plus its increment; lookup
     * or storage exceptions are only printed.
     */
    private void markOrderShared() {
        Log.v(TAG, "markOrderShared");
        try {
            RealmOrderHistoryItem item = RealmOrderHistoryItem.getLastOrderItem();
            if (item != null) {
                PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
                        .putBoolean(SHARED_ORDER_PREFIX.concat(item.getOrderIncrement()), true).apply();

                Log.v(TAG, "markOrderShared end");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds and shares the image only when the Facebook app is installed; otherwise it shows the
     * install prompt.
     */
    protected void facebookButtonXop() {
        if (SocialUtils.isFacebookAppInstalled()) {
            generateShareImage(ShareOn.FACEBOOK);
        } else {
            SocialUtils.showInstallFacebookDialog(getContext());
        }
    }

    /**
     * Builds and shares the image only when WeChat is installed; otherwise it offers a dialog
     * whose install button opens the app's store page.
     */
    protected void wechatButtonXop() {
        if (getWXApi().isWXAppInstalled()) {
            generateShareImage(ShareOn.WECHAT);
        } else {
            new AlertDialog.Builder(getContext())
                    .setMessage(R.string.order_share_no_wechat_app)
                    .setTitle(R.string.app_name)
                    .setPositiveButton(R.string.order_share_install, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IntentUtils.openUrl(fragment.getActivity(), "https://play.google.com/store/apps/details?id=com.tencent.mm");
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .create().show();
        }
    }

    /**
     * Needs a host activity that is a CatalogActivity, otherwise the cast throws.
     */
    protected void toProfilePoints() {
        ((CatalogActivity)fragment.getActivity()).gotoPointsTab();
    }

    /**
     * Creates the WeChat API once with the app id from resources and registers it, so it needs a
     * bound fragment.
     */
    private IWXAPI getWXApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(getContext(), fragment.getString(R.string.wechat_id), true);
            api.registerApp(fragment.getString(R.string.wechat_id));
        }
        return api;
    }

    /**
     * Logs the start event to both analytics services and posts the image to the WeChat timeline
     * scene. The outcome comes back later through WXEntryActivity.messageResp, which
     * checkWXResponse reads on the next onResume.
     */
    private void shareImageWeChat(Bitmap bitmap) {
        analystics.trackEvent(AnalyticsUtils.WECHAT_ORDER_START);
        appsFlyerAnalytic.trackEvent(getContext(), AnalyticsUtils.WECHAT_ORDER_START, null);
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage(imageObject);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = TextUtils.getNonce();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        getWXApi().sendReq(req);
    }

    /**
     * Starts a Facebook photo share through ShareDialog in automatic mode. The fresh
     * callbackManager only receives the result if the host forwards onActivityResult.
     */
    private void shareImageFacebook(Bitmap shareImage) {
        analystics.trackEvent(AnalyticsUtils.FB_ORDER_START);
        appsFlyerAnalytic.trackEvent(getContext(), AnalyticsUtils.FB_ORDER_START, null);
        FacebookSdk.sdkInitialize(getContext());
        callbackManager = CallbackManager.Factory.create();
        SharePhoto sharePhoto = new SharePhoto.Builder()
                .setBitmap(shareImage)
                .setUserGenerated(false)
                .build();
        List<SharePhoto> photos = new ArrayList<>();
        photos.add(sharePhoto);
        SharePhotoContent content = new SharePhotoContent.Builder()
                .setPhotos(photos)
                .build();
        FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                // The order id comes from the "tracking_order" preference string; a missing value
                // parses "" and, like any non-numeric text, falls back to 0.
                int orderId = 0;
                try {
                    orderId = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(AppShared.applicationContext).getString("tracking_order", ""));
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
                RealmCustomer customer = RealmCustomer.get();
                HashMap<String, String> options = new HashMap<>();
                options.put("sourceType", "share_order");
                options.put("sourceName", "facebook");
                if (customer != null) {
                    // The identifier is the MD5 of the order id and customer id joined as text,
                    // e.g. order 1234 and customer 56 hash "123456"; without a stored customer it
                    // is left out.
                    options.put("identifier", TextUtils.md5("" + orderId + customer.getCustomerId()));
                }
                options.put("orderId", String.valueOf(orderId));
                // Reports the share to the loyalty service; a response goes to showShareResult
                // with exceptions printed, and errors are ignored.
                UserAccountAPIManager.getInstance().sendLoyaltyInvitation(options, new BxoRestCallback<LoyaltyResponse>() {

                    @Override
                    public void onTokenExpired() {

                    }

                    @Override
                    public void onSuccess(LoyaltyResponse result) {
                        try {
                            showShareResult(result);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(RuntimeException error, RetrofitError retrofitError) {

                    }
                });
            }

            @Override
            public void onCancel() {
                Log.d("facebook", "onCancel: ");
                analystics.trackEvent(AnalyticsUtils.FB_ORDER_CANCEL);
                appsFlyerAnalytic.trackEvent(getContext(), AnalyticsUtils.FB_ORDER_CANCEL, null);
            }

            @Override
            public void onError(FacebookException error) {
                Log.d("facebook", "onError: " + error.toString());
            }
        };
        ShareDialog dialog = new ShareDialog(this.fragment);
        dialog.registerCallback(callbackManager, shareCallback);
        dialog.show(content, ShareDialog.Mode.AUTOMATIC);
    }

    /**
     * Passes the finished bitmap to the share path for the chosen network.
     */
    protected void shareImageReady(Bitmap bitmap, ShareOn on) {
        if (on == ShareOn.FACEBOOK) {
            shareImageFacebook(bitmap);
        } else if (on == ShareOn.WECHAT) {
            shareImageWeChat(bitmap);
        }
    }

    /**
     * Draws the share image for the last order onto a copy of the theme background and hands it to
     * shareImageReady. Coordinates are absolute pixels on that background, with text centered on x
     * = 450. Images are loaded synchronously, and each decoded bitmap is recycled once drawn to
     * limit memory. Any exception is only logged and the share doesn't happen; the finally block
     * hides progress on every path, including the early return.
     */
    @SuppressWarnings("deprecation")
    protected void generateShareImage(ShareOn on) {

        fragment.showProgress();
        try {
            RealmOrderHistoryItem item = RealmOrderHistoryItem.getLastOrderItem();
            // Nothing is drawn without a stored order that has at least one product.
            if (item == null || item.getOrder() == null || item.getOrder().getProducts().size() == 0) {
                fragment.hideProgress();
                return;
            }
            ShareImageTheme theme = ShareImageTheme.getTheme();
            ImageLoader imageLoader = ImageLoader.getInstance();
            RealmOrderedProduct product = item.getOrder().getProducts().get(0);
            Bitmap source = BitmapFactory.decodeResource(this.getResources(), theme.getBackground());
            Bitmap shareImage = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(shareImage);
            Paint paint = new Paint();
            canvas.drawBitmap(source, 0, 0, paint);
            source.recycle();
            System.gc();

            /** second wine name. */
            Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
            text.setTextAlign(Paint.Align.CENTER);
            text.setTextSize(60);
            Rect srcRect = new Rect();
            Rect destRect = new Rect();
            text.setColor(theme.getTitleColor(AppShared.applicationContext));
            text.setTypeface(AppShared.myFonts[AppShared.BT_BoldItalic]);
            if (TextUtils.isNotEmpty(product.getWineLine2())) {
                canvas.drawText(product.getWineLine2(), 450, 164, text);
            }

            /** BOTTLE LEFT*/
            int topY = 215;
            int leftX = 340;
            int width = 220;
            int height = 500;
            Bitmap bitmapImage = loadBottle(imageLoader, product.getWineImage(), width, height);

            // scale to the target height, keeping the bitmap's aspect ratio
            int baseWidth = (int) (bitmapImage.getWidth() * height / (float) bitmapImage.getHeight());

            srcRect.bottom = bitmapImage.getHeight();
            srcRect.right = bitmapImage.getWidth();
            destRect.top = topY;
            destRect.left = leftX;
            destRect.bottom = destRect.top + height;
            destRect.right = destRect.left + baseWidth;
            canvas.drawBitmap(bitmapImage, srcRect, destRect, paint);
            bitmapImage.recycle();
            System.gc();

            // The side bottles appear only with three or more products, so a two-product order
            // shows only the first bottle.
            if (item.getOrder().getProducts().size() > 2) {

                /** BOTTLE RIGHT 1 */
                topY = 270;
                leftX = 115;
                width = 168;
                height = 330;
                bitmapImage = loadBottle(imageLoader, item.getOrder().getProducts().get(1).getWineImage(), width, height);
                // Side bottles are decoded at 168x330 but drawn 410 pixels tall; a 100x300 image
                // gives (int)(100*410/300f) = 136 wide.
                int baseHeight = 410;
                baseWidth = (int) (bitmapImage.getWidth() * baseHeight / (float) bitmapImage.getHeight());
                srcRect.bottom = bitmapImage.getHeight();
                srcRect.right = bitmapImage.getWidth();
                destRect.top = topY;
                destRect.left = leftX;
                destRect.bottom = destRect.top + baseHeight;
                destRect.right = destRect.left + baseWidth;
                canvas.drawBitmap(bitmapImage, srcRect, destRect, paint);
                bitmapImage.recycle();
                System.gc();

                /** BOTTLE RIGHT 2 */
                topY = 270;
                leftX = 617;
                width = 168;
                height = 330;
                bitmapImage = loadBottle(imageLoader, item.getOrder().getProducts().get(2).getWineImage(), width, height);

                // same destination size as the first right bottle
                srcRect.bottom = bitmapImage.getHeight();
                srcRect.right = bitmapImage.getWidth();
                destRect.top = topY;
                destRect.left = leftX;
                destRect.bottom = destRect.top + baseHeight;
                destRect.right = destRect.left + baseWidth;
                canvas.drawBitmap(bitmapImage, srcRect, destRect, paint);
                bitmapImage.recycle();
                System.gc();
            }
            text.setColor(theme.getMainColor(AppShared.applicationContext));
            text.setTypeface(AppShared.myFonts[AppShared.BT_LightItalic]);

            /** First Line */
            text.setTextAlign(Paint.Align.CENTER);
            text.setTextSize(60);
            canvas.drawText(getContext().getString(R.string.order_share_first_line), 450, 97, text);

            /** 2. Get Random joke and lines */
            String[] jokes = getResources().getStringArray(R.array.order_share_joke);
            // Each joke entry must contain a "~"; without one, lines[1] throws and the catch ends
            // the share silently.
            String randomJoke = jokes[new Random(System.currentTimeMillis()).nextInt(jokes.length)];
            String[] lines = randomJoke.split("~");
            String line1 = lines[0];
            String line2 = lines[1];

            /** First line of joke */
            TextView inputLineView = new TextView(getContext());
            inputLineView.setTypeface(AppShared.myFonts[AppShared.BT_LightItalic]);
            inputLineView.setTextColor(theme.getMainColor(AppShared.applicationContext));
            inputLineView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
            inputLineView.setText(line1);
            inputLineView.setGravity(Gravity.CENTER_HORIZONTAL);
            inputLineView.setDrawingCacheEnabled(true);
            inputLineView.layout(0, 0, 800, 300);
            canvas.drawBitmap(inputLineView.getDrawingCache(), 50, 700, paint);
            // Turning the cache off releases the cached bitmap once it has been drawn.
            inputLineView.setDrawingCacheEnabled(false);

            /** Second Line of joke */
            TextView inputLineView1 = new TextView(getContext());
            inputLineView1.setTypeface(AppShared.myFonts[AppShared.BT_LightItalic]);
            inputLineView1.setTextColor(theme.getMainColor(AppShared.applicationContext));
            inputLineView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
            inputLineView1.setText(line2);
            inputLineView1.setGravity(Gravity.RIGHT);
            inputLineView1.setDrawingCacheEnabled(true);
            inputLineView1.layout(0, 0, 750, 70);
            canvas.drawBitmap(inputLineView1.getDrawingCache(), 80, 870, paint);
            inputLineView1.setDrawingCacheEnabled(false);

            /** Bottle Logo */
            srcRect = new Rect();
            destRect = new Rect();
            // The logo is drawn as a 150x150 square at (25,810).
            Bitmap logo = imageLoader.loadImageSync("drawable://" + R.drawable.share_logo, new ImageSize(150, 150));

            srcRect.bottom = logo.getHeight();
            srcRect.right = logo.getWidth();
            destRect.top = 810;
            destRect.left = 25;
            destRect.bottom = destRect.top + 150;
            destRect.right = destRect.left + 150;
            canvas.drawBitmap(logo, srcRect, destRect, paint);
            logo.recycle();
            System.gc();

            /** Process new bitmap */
            fragment.hideProgress();
            shareImageReady(shareImage, on);
        } catch (Exception e) {
            Log.e(TAG, "Error: " + e.getMessage());
        } finally {
            fragment.hideProgress();
        }
    }

    /**
     * A bottle's product image at the given decode size. Each bottle falls back to the placeholder
     * image when its product image fails to load.
     */
    private static Bitmap loadBottle(ImageLoader imageLoader, String wineImage, int width, int height) {
        // A null from loadImageSync marks a failed load.
        Bitmap bitmap = imageLoader.loadImageSync(AppShared.getProductImageUrl(wineImage), new ImageSize(width, height));
        return bitmap != null ? bitmap : imageLoader.loadImageSync("drawable://" + R.drawable.no_image, new ImageSize(width, height));
    }

    /**
     * Forwards only the first result after a Facebook share; later results are ignored until the
     * next share creates a manager.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, intent);
            callbackManager = null;
        }
    }

    /**
     * Fetches order history and, on success, rebinds the view from the stored last order, so a
     * paid order leaves unpaid mode; errors just hide progress.
     */
    private void refreshOrderHistory() {
        fragment.showProgress();
        OrderAPIManager.getInstance().fetchOrderHistory(new BxoRestCallback<BxoItemListing>() {
            @Override
            public void onTokenExpired() {
            }

            @Override
            public void onSuccess(BxoItemListing result) {
                fragment.hideProgress();
                bindCompleteOrder(fragment);
            }

            @Override
            public void onError(RuntimeException error, RetrofitError retrofitError) {
                fragment.hideProgress();
            }
        });
    }

    /**
     * Reads the static WeChat payment result on the host's fragment class, where 0 is logged as
     * success and triggers a refresh. The value is read, not cleared, here.
     */
    private void resumeAfterPayment() {
        if (fragment instanceof CheckoutFragment) {
            Log.v(TAG, "fragment: CheckoutFragment");
            if (CheckoutFragment.wechatPaymentResult == 0) {
                Log.v(TAG, "WeChat RePayment Success: ");
                refreshOrderHistory();
            } else {
                Log.v(TAG, "WeChat Canceled: " + CheckoutFragment.wechatPaymentResult);
            }
        } else if (fragment instanceof CartTabFragment_) {
            if (CartTabFragment_.wechatPaymentResult == 0) {
                Log.v(TAG, "WeChat RePayment Success: ");
                refreshOrderHistory();
            } else {
                Log.v(TAG, "WeChat Canceled: " + CartTabFragment_.wechatPaymentResult);
            }
        }
    }

    /**
     * Order matters: the payment result is handled first, delivery polling starts only while
     * visible, and isRunning is set before the WeChat share response is consumed.
     */
    public void onResume() {
        Log.e(TAG, "onResume");
        resumeAfterPayment();
        if (getVisibility() == View.VISIBLE) {
            Log.e(TAG, "onResume Visible");
            checkIfDelivered();
        }
        isRunning = true;
        checkWXResponse();
    }

    /**
     * Consumes the one-shot response left by WXEntryActivity, only for send-message requests. A
     * non-OK error code is logged as a cancel in both analytics services, and the field is cleared
     * so each response is handled once.
     */
    private void checkWXResponse() {
        if (WXEntryActivity.messageResp != null && WXEntryActivity.messageResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            if (WXEntryActivity.messageResp.errCode == BaseResp.ErrCode.ERR_OK) {
                try {
                    RealmOrderHistoryItem.getLastOrderItem().getOrderId().intValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                analystics.trackEvent(AnalyticsUtils.WECHAT_ORDER_CANCEL);
                appsFlyerAnalytic.trackEvent(getContext(), AnalyticsUtils.WECHAT_ORDER_CANCEL, null);
            }
            WXEntryActivity.messageResp = null;
        }
    }

    /**
     * Flushes queued analytics; needs init to have run.
     */
    public void onDestroy() {
        analystics.flush();
    }

    /**
     * A poll already posted still runs once, but it won't schedule another.
     */
    public void onPause() {
        isRunning = false;
    }

    /**
     * A single reused instance lets removeCallbacks cancel a pending poll, so at most one poll is
     * queued.
     */
    private Runnable timerWorker = new Runnable() {
        @Override
        public void run() {
            checkIfDelivered();
        }
    };

    /**
     * Polls the last trackable order's details. With no such order or id, nothing is sent and no
     * timer is set; a network error retries after TIMER.
     */
    public void checkIfDelivered() {
        RealmOrderHistoryItem item = RealmOrderHistoryItem.getLastTrackableOrderItem();
        if (item != null && item.getOrderId() != null) {
            Integer orderId = item.getOrderId();
            OrderAPIManager.getInstance().getOrderDetailById(orderId, new BxoRestCallback<OrderHistoryItem>() {

                @Override
                public void onTokenExpired() {

                }

                @Override
                public void onSuccess(OrderHistoryItem result) {
                    // A null result or a result without a task stops polling.
                    if (result != null && result.task != null) {
                        // Complete counts as delivered unless it is a long delivery that isn't
                        // completed yet. A long delivery still in progress does not rearm the
                        // timer, so polling stops until the next onResume.
                        if (result.task.status == DeliveryTask.OrderStatus.Complete && (!result.task.isLongDelivery || result.task.isDeliveryCompleted)) {
                            setStateDelivered();
                        } else if (!result.task.isLongDelivery) {
                            rearmTimer();
                        }
                    }
                }

                @Override
                public void onError(RuntimeException error, RetrofitError retrofitError) {
                    try {
                        rearmTimer();
                        retrofitError.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Removes the tracking order id (after this, a Facebook share reports order 0), notifies the
     * callback, which must be set through setCallback first, and hides the view so onResume skips
     * further checks.
     */
    protected void setStateDelivered() {
        PreferenceManager.getDefaultSharedPreferences(AppShared.applicationContext).edit().remove("tracking_order").apply();
        callback.onDelivered();
        setVisibility(GONE);
    }

    /**
     * Swaps any pending poll for one TIMER milliseconds out, only while resumed.
     */
    protected void rearmTimer() {
        if (isRunning) {
            removeCallbacks(timerWorker);
            postDelayed(timerWorker, TIMER);
        }
    }

    public void setCallback(ShareOrderViewCallback callback) {
        this.callback = callback;
    }


    /**
     * Colors and background for the share image. The main color is used for the first line and the
     * joke, the title color for the second wine-name line; WHITE passes text_color as main and
     * main_color as title.
     */
    protected enum ShareImageTheme {
        WHITE(R.drawable.share_white, R.color.text_color, R.color.main_color);

        private int background;
        private int mainColorId;
        private int titleColorId;

        public static ShareImageTheme getTheme() {
            // Always returns the first declared constant.
            return values()[0];
        }

        ShareImageTheme(int background, int mainColor, int titleColor) {
            this.background = background;
            this.mainColorId = mainColor;
            this.titleColorId = titleColor;
        }

        public int getBackground() {
            return background;
        }

        public int getMainColor(Context context) {
            return context.getResources().getColor(mainColorId);
        }

        public int getTitleColor(Context context) {
            return context.getResources().getColor(titleColorId);
        }
    }
}
