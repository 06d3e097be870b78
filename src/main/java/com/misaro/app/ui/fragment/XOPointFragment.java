/*
 * Shows the customer's loyalty point balance as a circular progress bar, a bottle image and an "n
 * / max" label, and offers coupon, scan and WeChat sharing actions. bindView installs a
 * placeholder loyalty response with no coupons and draws it immediately; onResume then fetches the
 * real loyalty status and invite code, records the outcome of a pending WeChat share found in
 * WXEntryActivity.messageResp, and reports a WhatsApp share when its flag is set. The WeChat click
 * path fetches share data, lets the user choose a timeline link or a mini-program message, and
 * stores the chosen type in wechatShareType for onResume to classify the result. shareSuccess
 * posts an invitation to the server and redraws the balance with the points it returns.
 */
package com.misaro.app.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.appsflyer.AppsFlyerLib;
import com.misaro.app.AppShared;
import com.misaro.app.CouponsActivity_;
import com.misaro.app.IntentUtils;
import com.misaro.app.R;
import com.misaro.app.ScanCodeActivity_;
import com.misaro.app.adapter.CouponArrayAdapter;
import com.misaro.app.model.Coupon;
import com.misaro.app.model.LoyaltyInfo;
import com.misaro.app.model.LoyaltyResponse;
import com.misaro.app.model.RealmCustomer;
import com.misaro.app.network.BxoRestCallback;
import com.misaro.app.network.UserAccountAPIManager;
import com.misaro.app.ui.FontTextView;
import com.misaro.app.ui.widgets.CircleProgressBar;
import com.misaro.app.utils.AnalyticsUtils;
import com.misaro.app.utils.TextUtils;
import com.misaro.app.wxapi.WXEntryActivity;
import com.facebook.CallbackManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit.RetrofitError;

public class XOPointFragment extends BaseFragment implements View.OnClickListener {
    private CouponArrayAdapter adapter;
    private AppsFlyerLib appsFlyerAnalytic;
    private AnalyticsUtils analytics;
    /**
     * Replaced wholesale by each server response; bindView gives it a LoyaltyInfo before the first
     * draw.
     */
    private LoyaltyResponse loyaltyResponse = new LoyaltyResponse();
    private CallbackManager callbackManager;
    private String inviteCode;
    /**
     * When true at onResume, a WhatsApp share is reported once through shareSuccess and the flag
     * is reset.
     */
    private boolean sendingWhatsApp = false;
    /**
     * MESSAGE and MOMENT are compared with equals against wechatShareType in onResume: MESSAGE
     * marks the mini-program sent to a chat, MOMENT the link posted to the timeline.
     */
    public static String MESSAGE = "message";
    public static String MOMENT = "moment";
    /**
     * Null until the user picks a WeChat sharing option; it is only read inside the try block in
     * onResume.
     */
    private String wechatShareType;

    private CircleProgressBar xopProgressbar;
    private ImageView wineBottleImage;
    private FontTextView xopNextCouponView;
    private String customerToken = "";

    @Override
    protected void bindView(View v, Bundle savedInstanceState) {
        // logUser runs only while the fragment is attached to an activity.
        if (getActivity() != null) {
            logUser();
        }
        Context context = getActivity();

        FontTextView couponDescTv = v.findViewById(R.id.couponDescTv);
        couponDescTv.setText(context.getString(R.string.xop_collect_points, AppShared.getCouponValueString(context)));

        // Placeholder data lets setupViewWithNewBalance below dereference loyaltyInfo before any
        // server reply arrives.
        loyaltyResponse.loyaltyInfo = new LoyaltyInfo();
        loyaltyResponse.loyaltyInfo.coupons = new Coupon[0];

        xopProgressbar = v.findViewById(R.id.xop_progressbar);
        wineBottleImage = v.findViewById(R.id.wine_bottle_image);
        xopNextCouponView = v.findViewById(R.id.xop_next_coupon_view);

        v.findViewById(R.id.whatsapp_button_xop).setOnClickListener(this);
        v.findViewById(R.id.facebook_button_xop).setOnClickListener(this);
        v.findViewById(R.id.wechat_button_xop).setOnClickListener(this);
        v.findViewById(R.id.sms_button_xop).setOnClickListener(this);

        v.findViewById(R.id.scan_qr).setOnClickListener(this);
        v.findViewById(R.id.your_coupons).setOnClickListener(this);

        // Draws the placeholder balance so the progress views are filled before the network call
        // in onResume completes.
        setupViewWithNewBalance();
        analytics = AnalyticsUtils.getInstance();
        appsFlyerAnalytic = AppsFlyerLib.getInstance();
        // The base bindView runs only after all views and listeners above are set up.
        super.bindView(v, savedInstanceState);
    }

    @Override
    public void onResume() {
        // The success and error callbacks of the loyalty request hide this progress indicator.
        showProgress();
        customerToken = "Bearer".concat(" ").concat(libFile.getCustomerAccessToken());
        // The loyalty request is sent with an empty parameter map.
        HashMap<String, Boolean> params = new HashMap<>();
        UserAccountAPIManager.getInstance().getCustomerLoyaltyStatus(params, new BxoRestCallback<LoyaltyResponse>() {
            @Override
            public void onSuccess(LoyaltyResponse response) {
                // Coupons are persisted before the view is redrawn with the new response.
                AppShared.saveCoupons(response.loyaltyInfo.coupons);
                hideProgress();
                loyaltyResponse = response;
                // Redraw with no extra points, using the response just stored.
                setupViewWithNewBalance();
            }

            @Override
            public void onError(RuntimeException e, RetrofitError retrofitError) {
                hideProgress();
            }

            @Override
            public void onTokenExpired() {
            }
        });

        UserAccountAPIManager.getInstance().getInviteCode(new BxoRestCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> map) {
                // Keeps the "code" entry, or null if the map lacks it; getSharedURLString encodes
                // this value into the invite address.
                inviteCode = map.get("code");
            }

            @Override
            public void onError(RuntimeException e, RetrofitError retrofitError) {

            }

            @Override
            public void onTokenExpired() {

            }
        });

        // messageResp is a static field filled outside this fragment; both analytics services
        // receive the same event for each outcome.
        if (WXEntryActivity.messageResp != null) {
            try {
                // Only a response of type 2 is handled and cleared; any other type is left in
                // place for a later resume.
                if (WXEntryActivity.messageResp.getType() == 2) {
                    // errCode 0 is tracked as a completed share, any other code as a cancel,
                    // separately for each share type.
                    if (WXEntryActivity.messageResp.errCode == 0) {
                        if (wechatShareType.equals(MESSAGE)) {
                            analytics.trackEvent(AnalyticsUtils.WECHAT_CONTACT_DONE);
                            appsFlyerAnalytic.trackEvent(this.getActivity().getApplicationContext(), AnalyticsUtils.WECHAT_CONTACT_DONE, null);
                        }
                        if (wechatShareType.equals(MOMENT)) {
                            analytics.trackEvent(AnalyticsUtils.WECHAT_MOMENT_DONE);
                            appsFlyerAnalytic.trackEvent(this.getActivity().getApplicationContext(), AnalyticsUtils.WECHAT_MOMENT_DONE, null);
                        }
                    } else {
                        if (wechatShareType.equals(MESSAGE)) {
                            analytics.trackEvent(AnalyticsUtils.WECHAT_CONTACT_CANCEL);
                            appsFlyerAnalytic.trackEvent(this.getActivity().getApplicationContext(), AnalyticsUtils.WECHAT_CONTACT_CANCEL, null);
                        }
                        if (wechatShareType.equals(MOMENT)) {
                            analytics.trackEvent(AnalyticsUtils.WECHAT_MOMENT_CANCEL);
                            appsFlyerAnalytic.trackEvent(this.getActivity().getApplicationContext(), AnalyticsUtils.WECHAT_MOMENT_CANCEL, null);
                        }
                    } //failed
                    // Cleared so the same result is not counted again on the next resume.
                    WXEntryActivity.messageResp = null;
                }
            } catch (Exception e) {
            }
        }

        // Reported as source "whatsapp", then reset so one share is reported once.
        if (sendingWhatsApp) {
            shareSuccess("whatsapp");
            sendingWhatsApp = false;
        }

        // The base onResume runs after the requests are started and pending share results are
        // handled.
        super.onResume();
    }

    protected void setupViewWithNewBalance() {
        setupViewWithNewBalance(0);
    }

    /**
     * extra is added to the balance for all three displays, but only the label is clamped. With
     * MAXIMUM_XO_POINTS at 10, a balance of 8 and extra 5 give progress 13, the bottle for 13 and
     * the label "10 / 10".
     */
    protected void setupViewWithNewBalance(int extra) {
        xopProgressbar.setProgress(loyaltyResponse.loyaltyInfo.balance + extra);
        xopProgressbar.setMax(AppShared.MAXIMUM_XO_POINTS);
        wineBottleImage.setImageResource(AppShared.getXOPointBottleResource(loyaltyResponse.loyaltyInfo.balance + extra));
        String pointText = String.valueOf(Math.min(loyaltyResponse.loyaltyInfo.balance + extra, AppShared.MAXIMUM_XO_POINTS)) + " / " + String.valueOf(AppShared.MAXIMUM_XO_POINTS);
        xopNextCouponView.setText(pointText);
    }

    @Override
    public void onClick(View view) {
        // Dispatch by view id; clicks from ids without a case here, such as the WhatsApp, Facebook
        // and SMS buttons, do nothing.
        switch (view.getId()) {
            case R.id.your_coupons:
                CouponsActivity_.intent(this).start();
                break;
            case R.id.wechat_button_xop: {
                // A WeChat API handle is created and registered with the app id from resources on
                // every click.
                final IWXAPI api = WXAPIFactory.createWXAPI(getContext(), getString(R.string.wechat_id), true);
                api.registerApp(getString(R.string.wechat_id));
                // Sharing proceeds only when WeChat is installed; otherwise a dialog offers to
                // open its store listing.
                if (api.isWXAppInstalled()) {
                    showProgress();

                    // The share data map supplies "link" for both share forms and "code" for the
                    // mini-program path.
                    UserAccountAPIManager.getInstance().getMyShareData(new BxoRestCallback<HashMap<String, String>>() {
                        @Override
                        public void onSuccess(HashMap<String, String> map) {
                            hideProgress();
                            final String link = map.get("link");
                            final String miniAppCode = map.get("code");
                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            builder.setTitle(getString(R.string.order_share_wechat_how));
                            final SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // One request with a fresh nonce transaction is built per share-data
                            // reply and reused by whichever option the user picks.
                            req.transaction = TextUtils.getNonce();
                            builder.setItems(R.array.wechat_sharing_method, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The index is the position in the wechat_sharing_method
                                    // array: 0 posts a link to the timeline, 1 sends a mini
                                    // program to a chat, and 3 only dismisses; any other index
                                    // does nothing here.
                                    switch (i) {
                                        // link
                                        case 0: {
                                            WXWebpageObject webpage = new WXWebpageObject();
                                            webpage.webpageUrl = link;
                                            WXMediaMessage msg = new WXMediaMessage(webpage);
                                            msg.title = getString(R.string.wechat_share_link_title_fmt);
                                            msg.description = getString(R.string.share_link_desc);
                                            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                                            msg.setThumbImage(thumb);
                                            msg.mediaObject = webpage;
                                            req.message = msg;
                                            // The timeline scene matches the MOMENT type recorded
                                            // below.
                                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                            api.sendReq(req);
                                            analytics.trackEvent(AnalyticsUtils.WECHAT_MOMENT_START);
                                            appsFlyerAnalytic.trackEvent(getActivity().getApplicationContext(), AnalyticsUtils.WECHAT_MOMENT_START, null);
                                            // Recorded so onResume can attribute the WeChat result
                                            // to the timeline share.
                                            wechatShareType = MOMENT;
                                            dialogInterface.dismiss();
                                            break;
                                        }

                                        // mini program
                                        case 1: {
                                            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
                                            miniProgram.webpageUrl = link;
                                            miniProgram.userName = "MINI_PROGRAM_ORIGINAL_ID";  //original wechat id
                                            // The share code travels as the uuid query parameter
                                            // of the mini-program page path, appended without
                                            // encoding.
                                            miniProgram.path = "pages/index/index?uuid=" + miniAppCode;
                                            miniProgram.withShareTicket = true;
                                            miniProgram.miniprogramType = 0;

                                            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.mini_s_img);

                                            WXMediaMessage msg = new WXMediaMessage();
                                            msg.title = getString(R.string.miniapp_share_title);
                                            msg.description = getString(R.string.share_link_desc);
                                            msg.setThumbImage(thumb);

                                            msg.mediaObject = miniProgram;
                                            req.message = msg;
                                            // The session scene sends to a chat, matching the
                                            // MESSAGE type recorded below.
                                            req.scene = SendMessageToWX.Req.WXSceneSession;
                                            api.sendReq(req);
                                            analytics.trackEvent(AnalyticsUtils.WECHAT_CONTACT_START);
                                            appsFlyerAnalytic.trackEvent(getActivity().getApplicationContext(), AnalyticsUtils.WECHAT_CONTACT_START, null);
                                            wechatShareType = MESSAGE;
                                            dialogInterface.dismiss();
                                            break;
                                        }

                                        // cancel
                                        case 3:
                                            dialogInterface.dismiss();
                                            break;
                                    }
                                }
                            });

                            builder.show();
                        }

                        @Override
                        public void onError(RuntimeException e, RetrofitError retrofitError) {
                            hideProgress();
                        }

                        @Override
                        public void onTokenExpired() {

                        }
                    });
                } else {
                    AlertDialog dialog = new AlertDialog.Builder(getContext())
                            .setMessage(R.string.order_share_no_wechat_app)
                            .setTitle(R.string.app_name)
                            .setPositiveButton(R.string.order_share_install, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opens the WeChat package's store page through IntentUtils.
                                    IntentUtils.openUrl(getActivity(), "https://play.google.com/store/apps/details?id=com.tencent.mm");
                                }
                            })
                            .setNegativeButton(R.string.cancel, null)
                            .create();

                    dialog.show();
                }
            }
            break;
            case R.id.scan_qr: {
                // The scan tap is tracked in both analytics services before the scanner starts.
                AnalyticsUtils.getInstance().trackEvent(AnalyticsUtils.SCAN_BUTTON_TAPPED);
                appsFlyerAnalytic.trackEvent(this.getActivity().getApplicationContext(), AnalyticsUtils.SCAN_BUTTON_TAPPED, null);
                ScanCodeActivity_.intent(this).start();
            }
            break;
        }
    }

    private String getSharedURLString() {
        // With no stored customer the inviter name falls back to "customer"; code, name and locale
        // are escaped with Uri.encode, while the store id is appended as is.
        RealmCustomer customer = RealmCustomer.get();
        String name = "customer";
        if (customer != null) {
            name = customer.getFirstName();
        }
        return "http://www.invite-site.example/invitation/?invitation_code=" + Uri.encode(inviteCode) + "&inviter_name=" + Uri.encode(name) + "&storeid=" + AppShared.getStoreId() + "&lang=" + Uri.encode(Locale.getDefault().toString());
    }

    private void shareSuccess(String sourceName) {
        // Stays 0 when no customer is stored, so the identifier is still computed.
        Integer customerId = 0;
        RealmCustomer customer = RealmCustomer.get();
        if (customer != null) {
            customerId = customer.getCustomerId();
        }
        HashMap params = new HashMap<>();
        params.put("sourceType", "invite");
        params.put("sourceName", sourceName);
        // The identifier is the md5 of the customer id followed by the current time in
        // milliseconds; id 42 at time 1000 hashes the string "421000".
        params.put("identifier", TextUtils.md5(customerId + String.valueOf(System.currentTimeMillis())));
        // orderId is sent explicitly as null for invitation shares.
        params.put("orderId", null);
        UserAccountAPIManager.getInstance().sendLoyaltyInvitation(params, new BxoRestCallback<LoyaltyResponse>() {
            @Override
            public void onSuccess(LoyaltyResponse loyaltyResponse) {
                try {
                    XOPointFragment.this.loyaltyResponse = loyaltyResponse;

                    // The response replaces the fragment's copy, and the view is redrawn with
                    // pointsEarned plus orderStars added as extra points.
                    setupViewWithNewBalance(XOPointFragment.this.loyaltyResponse.pointsEarned + XOPointFragment.this.loyaltyResponse.orderStars);

                    // The result dialog appears only when the invitation earned points.
                    if (XOPointFragment.this.loyaltyResponse.pointsEarned > 0) {

                        XOPointsResult_
                                .builder()
                                .loyaltyResponse(loyaltyResponse)
                                .build()
                                .show(getActivity().getSupportFragmentManager(), "xo_point_result");

                    }
                } catch (Exception e) {
                    // Exceptions from the redraw or dialog, for example when the fragment has no
                    // activity, are printed and not propagated.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(RuntimeException e, RetrofitError retrofitError) {
            }

            @Override
            public void onTokenExpired() {

            }
        });
    }

    private int getXoPoints() {
        return 0;
    }

    private void saveXoPoints(int xoPoints) {
    }

    @Override
    public void onDestroy() {
        // analytics is null when bindView never ran, so flushing is skipped then.
        if (analytics != null) {
            analytics.flush();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the Facebook callback manager only when one has been set.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
