/*
 * Runs the cart tab: it watches the local Realm cart items, keeps the list adapter and the
 * checkout button label in step with them, and makes that button start checkout, open order
 * tracking or switch to the catalog. bindView sets up the views and an async Realm query, then
 * checkOrder checks stock and, when every item is in stock, loads loyalty coupons. PayPal and
 * Braintree payments leave through startActivityForResult. onActivityResult queues the server-side
 * completion as a Runnable, which resumeFragment runs once the fragment is resumed and visible.
 * Each payment path ends by refreshing the last-order view through checkLastOrderStatus. WeChat
 * Pay needs setWeChatPaymentInfo to be called before makeReqestToWechatAPI.
 */
package com.misaro.app.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.misaro.app.AppShared;
import com.misaro.app.CatalogActivity;
import com.misaro.app.CouponSelectActivity;
import com.misaro.app.CouponSelectActivity_;
import com.misaro.app.EditAddressActivity;
import com.misaro.app.IntentUtils;
import com.misaro.app.R;
import com.misaro.app.adapter.OrderAdapter;
import com.misaro.app.model.Address;
import com.misaro.app.model.BxoItemListing;
import com.misaro.app.model.CardData;
import com.misaro.app.model.Coupon;
import com.misaro.app.model.LastOrder;
import com.misaro.app.model.LoyaltyResponse;
import com.misaro.app.model.RAddress;
import com.misaro.app.model.RealmCart;
import com.misaro.app.model.RealmCartItem;
import com.misaro.app.model.RealmCustomer;
import com.misaro.app.model.RealmProduct;
import com.misaro.app.model.SuccessResult;
import com.misaro.app.model.task.RealmOrderHistoryItem;
import com.misaro.app.model.task.RealmWeChatPayData;
import com.misaro.app.model.task.RealmWeChatPaymentWrapper;
import com.misaro.app.network.ApplicationData;
import com.misaro.app.network.BxoRestCallback;
import com.misaro.app.network.CartAPIManager;
import com.misaro.app.network.OrderAPIManager;
import com.misaro.app.network.UserAccountAPIManager;
import com.misaro.app.ui.ShareOrderView;
import com.misaro.app.ui.ShareOrderViewCallback;
import com.misaro.app.utils.AnalyticsUtils;
import com.braintreepayments.api.PaymentRequest;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.paypal.android.sdk.payments.PayPalItem;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalPaymentDetails;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit.RetrofitError;

public class CartTabFragment extends BaseFragment
        implements View.OnClickListener, ShareOrderViewCallback {
    private static final String TAG = CartTabFragment.class.getSimpleName();

    public static final String COUPON_CODE = "coupon_code";

    /**
     * Public and static, so it can be read outside this fragment; it is overwritten with the
     * WeChat app id each time makeReqestToWechatAPI builds a request.
     */
    public static String APP_ID = "";
    public static int wechatPaymentResult = Integer.MAX_VALUE;
    /**
     * Number of cart item rows last delivered by the Realm change listener. It is zero until the
     * first async result arrives, so at first the cart counts as empty and the button shows track
     * or see-wine.
     */
    private int cartItemRowCount = 0;

    private Realm realm;
    private RealmResults<RealmCartItem> rCartItems;

    private TextView checkoutView;

    protected ShareOrderView finished;

    protected ListView list;
    protected View noOrder;

    private OrderAdapter adapter;
    /**
     * Opening and closing times from AppShared. A non-null value both shows the operating-hours
     * panel and blocks checkout through noWine.
     */
    private Pair<DateTime, DateTime> operationTime;

    /**
     * True when the cart is empty or operationTime is set. bindView, onClick and
     * updateCheckoutButton each recompute it before use rather than trusting an earlier value.
     */
    private boolean noWine;
    protected Coupon[] coupons;
    /**
     * Set when onClick sends the user to create an address because none exist. resumeFragment then
     * retries checkout once and clears the flag on every resume.
     */
    private boolean inCreatingAddress;
    private boolean goingToCouponSelect;
    /**
     * These request codes let onActivityResult tell PayPal results from Braintree results; any
     * other code goes to the superclass.
     */
    private static final int REQUEST_CODE_PAYPAL_PAYMENT = 1215;
    private static final int REQUEST_CODE_BRAINTREE_PAYMENT = 1216;

    private RealmWeChatPayData weChatPaymentData;
    private String paypalConfirmation = null;
    /**
     * Work queued in onActivityResult, keyed by the queue size at insertion, so the first entry
     * into an empty queue gets key 0. It runs on the next resumeFragment.
     */
    private SparseArray<Runnable> mResumeRunnableQueue = new SparseArray<>();
    /**
     * Order data for the PayPal flow, kept by startPayPalPayment so that callPayPalPayment can
     * send its order id, currency and amount later.
     */
    private CardData payPalData = null;
    /**
     * Order data for the Braintree flow; its orderId is sent with the nonce when the drop-in
     * screen returns.
     */
    private CardData cardData = null;
    /**
     * Empty until getClientToken succeeds; makeBraintreeRequest refuses to open the drop-in screen
     * while it is empty.
     */
    private String clientToken = "";
//    wechat pay
    public void setWeChatPaymentInfo(RealmWeChatPaymentWrapper paymentData) {
        // Keeps only the inner payment data. makeReqestToWechatAPI returns without doing anything
        // if this was never called.
        this.weChatPaymentData = paymentData.getPaymentData();
    }

    /**
     * Builds a PayReq from the stored payment data, registers the app id and sends the request. If
     * registration fails, sending fails or either call throws, the progress indicator is hidden
     * and the generic order error is shown. On success the progress indicator is left as it is.
     */
    public void makeReqestToWechatAPI() {
        if (weChatPaymentData == null) {
            return;
        }
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(AppShared.applicationContext, weChatPaymentData.getAppId());
        APP_ID = weChatPaymentData.getAppId();
        PayReq payReq = new PayReq();
        payReq.appId = weChatPaymentData.getAppId();
        payReq.partnerId = weChatPaymentData.getMchId();
        payReq.prepayId = weChatPaymentData.getPrepayId();
        // The fixed package value that WeChat app-pay requests carry.
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = weChatPaymentData.getNonceStr();
        payReq.timeStamp = weChatPaymentData.getTimestamp();
        payReq.sign = weChatPaymentData.getSign();
        payReq.extData = "";
        try {
            boolean isRegistered = mWxApi.registerApp(weChatPaymentData.getAppId());
            // Because of short-circuit evaluation, sendReq is attempted only when registerApp
            // succeeded.
            if (!isRegistered || !mWxApi.sendReq(payReq)) {
                hideProgress();
                showError(null, null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            hideProgress();
            showError(null, null);
        }
    }

    /**
     * Called from resumeFragment, so payment completion calls queued by onActivityResult start
     * only after the fragment is resumed and visible. It loops until the queue reports size zero.
     */
    private void executeRunnableQueueIfNeeded() {
        while (mResumeRunnableQueue.size() > 0) {
            Runnable mRunnableObject = mResumeRunnableQueue.valueAt(0);
            mResumeRunnableQueue.remove(0);
            mRunnableObject.run();
        }
    }

    /**
     * Counts rows by iterating the results, stores the count, relabels the checkout button, then
     * passes the results to the adapter. For example, 3 rows while operationTime is null give
     * count 3, so noWine is false and the label becomes checkout. Exceptions are printed and
     * swallowed so a failed update does not escape the Realm callback.
     */
    private RealmChangeListener<RealmResults<RealmCartItem>> realmChangeListener = cartItems -> {
        try {
            int size = 0;
            for(RealmCartItem item: cartItems) {
                size++;
            }
            cartItemRowCount = size;
            CartTabFragment.this.updateCheckoutButton();
            adapter.setData(cartItems);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    };

    /**
     * A null title or message falls back to the generic order error strings. The call button dials
     * the store phone from AppShared. No dialog is shown once the fragment is detached from its
     * activity.
     */
    private void showError(Integer title, Integer message) {
        int titleResId = title != null ? title : R.string.order_error_title;
        int messageResId = message != null ? message : R.string.order_error_message;

        Activity activity = getActivity();
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(titleResId);
            builder.setMessage(messageResId);

            builder.setNegativeButton(R.string.order_error_call, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    IntentUtils.makeCall(CartTabFragment.this, AppShared.getStore().phone);
                }
            });
            builder.setPositiveButton(R.string.ok, null);

            builder.create().show();
        }
    }

    /**
     * Shows a server-supplied message. Try again only dismisses the dialog, call dials the store,
     * and cancel closes it.
     */
    private void showErrorDialog(String message) {
        Activity activity = getActivity();
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.order_error_title);
            builder.setMessage(message);
            // The listener is empty, so this button only closes the dialog; retrying is left to
            // the user.
            builder.setPositiveButton(R.string.order_error_try_again, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.setNeutralButton(R.string.order_error_call, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    IntentUtils.makeCall(CartTabFragment.this, AppShared.getStore().phone);
                }
            });
            builder.setNegativeButton(R.string.cancel, null);

            builder.create().show();
        }
    }

    /**
     * Order of steps: it asks for the order history (the result is only logged), logs the user
     * while attached, resets the coupons and stops if there is no root view. It then binds the
     * last-order or no-order view, starts the async cart query, labels the button, fills the
     * operating-hours panel and finally runs checkOrder.
     */
    protected void bindView () {
        Log.v(TAG, "cart: attempt to fetchOrderHistoryIfNeeded");
        OrderAPIManager.getInstance().fetchOrderHistoryIfNeeded(new BxoRestCallback<BxoItemListing>() {
            @Override
            public void onSuccess(BxoItemListing bxoItemListing) {
                Log.v(TAG, "fetchOrderHistoryIfNeeded");
            }

            @Override
            public void onError(RuntimeException e, RetrofitError retrofitError) {

            }

            @Override
            public void onTokenExpired() {
            }
        });

        // logUser runs only while the fragment is attached to an activity.
        Activity activity = getActivity();
        if (activity != null) {
            logUser();
        }

        // Starts from an empty array, not null, so the coupon screen and adapter always get an
        // array even when the loyalty load fails.
        coupons = new Coupon[0];
        Log.v(TAG, "bindView called");

        View rootView = getView();
        if (rootView == null)
            return;

        operationTime = AppShared.getOperationHoursIfNeeded();
        // Uses the count left by the listener, which is zero on the first bind because the async
        // query has not delivered yet.
        noWine = cartItemRowCount == 0 || operationTime != null;
        list.setEmptyView(rootView.findViewById(R.id.empty));

        // The completed-order view is bound only when the cart has no items and a last order
        // exists; otherwise the no-order view is shown.
        if(shouldDisplayLastOrder()) {
            finished.bindCompleteOrder(this);
        } else {
            noOrder.setVisibility(View.VISIBLE);
        }

        adapter = new OrderAdapter(getActivity(), this);
        list.setAdapter(adapter);

        // The Realm instance is kept in a field and closed in onDestroyView. findAllAsync returns
        // at once, and the listener fires when the results load and on every later change.
        // Failures here are only printed.
        try {
            realm = Realm.getDefaultInstance();
            rCartItems = realm.where(RealmCartItem.class).findAllAsync();
            rCartItems.addChangeListener(realmChangeListener);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        checkoutView = rootView.findViewById(R.id.checkout);
        checkoutView.setOnClickListener(CartTabFragment.this);
        rootView.findViewById(R.id.see_wine_list).setOnClickListener(CartTabFragment.this);
        updateCheckoutButton();

        if (operationTime != null) {
            rootView.findViewById(R.id.operating_hours).setVisibility(View.VISIBLE);
            TextView operating = rootView.findViewById(R.id.operating);
            // "H:mm" prints 24-hour times without a leading zero on the hour, for example 9:05 and
            // 22:00.
            DateTimeFormatter formatter = DateTimeFormat.forPattern("H:mm");
            operating.setText(getString(R.string.operating_normal,
                    formatter.print(operationTime.first),
                    formatter.print(operationTime.second)));
            Period period = AppShared.getPeriodToWorkHours();
            // Built from the hours and minutes fields of the period. A period of 2 hours 30
            // minutes gives "2", the hours string, a space, "30", then the minutes string.
            String timeTill = period.getHours() + getResources().getString(R.string.hours_string) + " " + period.getMinutes() + getResources().getString(R.string.minutes_string);
            operating = rootView.findViewById(R.id.time_till);
            operating.setText(timeTill);
        } else {
            rootView.findViewById(R.id.operating_hours).setVisibility(View.GONE);
        }
        // Runs last, after rCartItems has been assigned, because checkOrder iterates it.
        checkOrder();
    }

    /**
     * Returns false when the stored cart has at least one item. It returns true only when the cart
     * is missing or empty and a last order history item exists; with no history it returns false.
     */
    public boolean shouldDisplayLastOrder () {
        final Realm const_realm = Realm.getDefaultInstance();
        final RealmCart cart = const_realm.where(RealmCart.class).findFirst();
        try {
            const_realm.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (cart != null) {
            Log.v(TAG, "shouldDisplayLastOrder: Items Count: " + cart.getItems().size());
            if (cart.getItems().size() > 0) return false;
        }
        RealmOrderHistoryItem historyItem = RealmOrderHistoryItem.getLastOrderItem();
        if(historyItem != null) {
            Log.v(TAG, "shouldDisplayLastOrder: historyItem: " + historyItem.getOrder().getTotalPrice());
            return true;
        }
        Log.v(TAG, "shouldDisplayLastOrder: Default");
        return false;
    }

    private void loadLoyalty() {
        showProgress();

        String accessToken = "Bearer".concat(" ").concat(libFile.getCustomerAccessToken());
        HashMap<String, Boolean> params = new HashMap<String, Boolean>();
        params.put("usableOnly", Boolean.valueOf(true));
        // On success the coupons are saved in AppShared, kept in the field for the coupon screen
        // and handed to the adapter. On error the earlier array, empty after bindView, stays.
        // Progress is hidden in both cases, and token expiry is ignored.
        UserAccountAPIManager.getInstance().getCustomerLoyaltyStatus(params, new BxoRestCallback<LoyaltyResponse>() {
            @Override
            public void onSuccess(LoyaltyResponse loyaltyResponse) {
                AppShared.saveCoupons(loyaltyResponse.loyaltyInfo.coupons);
                coupons = loyaltyResponse.loyaltyInfo.coupons;
                adapter.setCoupons(coupons);
                hideProgress();
            }

            @Override
            public void onError(RuntimeException e, RetrofitError retrofitError) {
                hideProgress();
            }

            @Override
            public void onTokenExpired() {

            }
        });
    }

    /**
     * Compares each cart item's quantity with its product's current stock, looked up by SKU, on
     * the UI thread of the activity. For example, quantity 5 against stock 3 adds the product's
     * second name line to the short list. Any exception, including one from a missing activity, is
     * only logged.
     */
    protected void checkOrder() {
        try {
            (getActivity()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    List items = new ArrayList<>();
                    for (RealmCartItem item : rCartItems) {
                        // Items whose product is not in the local store are skipped rather than
                        // counted as out of stock.
                        RealmProduct realmProd = RealmProduct.findBySku((item.getSku()));
                        if (realmProd != null && item.getQty() > realmProd.getCurrentStock()) {
                            items.add(realmProd.getNameWineLine2());
                        }
                    }

                    // Loyalty coupons load only when every item is in stock. Otherwise one dialog
                    // names all short items, with the plural chosen by their count.
                    if (items.size() == 0) {
                        loadLoyalty();
                    } else {
                        showSimpleDialog(getString(R.string.out_of_stock), getResources().getQuantityString(R.plurals.out_of_stock_message,
                                items.size(),
                                TextUtils.join(", ", items)));
                    }
                }
            });
        } catch (Exception ex) {
            Log.e(TAG, "Realm Cart Tab Check Order: " + ex.getMessage());
        }
    }

    /**
     * Asks the server for the last order, and on success rebinds the completed-order view while
     * the fragment still has a view. The response object itself is not read here. The flag tells
     * it to hide progress that the caller showed: the Braintree completion passes true and every
     * other caller passes false.
     */
    private void checkLastOrderStatus(final boolean showProgress) {
        CartAPIManager.getInstance().getLastOrder(new BxoRestCallback<LastOrder>() {
            @Override
            public void onSuccess(LastOrder lastOrder) {
                if (finished != null) {
                    try {
                        Log.v(TAG, "getLastOrder API called");
                        finished.invalidate();
                        finished.requestLayout();
                        if (getView() != null) {
                            finished.bindCompleteOrder(CartTabFragment.this);
                        }
                        // Hiding progress is guarded, so a failure there does not skip the rebind
                        // error handling.
                        if (showProgress) {
                            try {
                                hideProgress();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    } catch (Exception ex) {
                        Log.e(TAG, "Error: " + ex.getMessage());
                        ex.printStackTrace();
                    }
                }
            }
            @Override
            public void onError(RuntimeException e, RetrofitError retrofitError) {
                if (showProgress) {
                    try {
                        hideProgress();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            @Override
            public void onTokenExpired() {
            }
        });
    }

    /**
     * The completed-order view sees every result first. For PayPal, only an OK result that carries
     * a confirmation stores the JSON and queues callPayPalPayment; every other outcome just
     * refreshes the last order. For Braintree, an OK result queues the nonce completion, and
     * anything else refreshes the last order.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        finished.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_PAYPAL_PAYMENT) {
            Log.v(TAG, "DEV: paypal re-order");
            if (resultCode == Activity.RESULT_OK) {
                PaymentConfirmation confirm =
                        data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                if (confirm != null) {
                    paypalConfirmation = confirm.toJSONObject().toString();
                    // The key is the current queue size, so an empty queue gets key 0.
                    mResumeRunnableQueue.put(mResumeRunnableQueue.size(), new Runnable() {
                        @Override
                        public void run() {
                            callPayPalPayment();
                        }
                    });
                } else {
                    checkLastOrderStatus(false);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                checkLastOrderStatus(false);
            } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
                checkLastOrderStatus(false);
            } else {
                checkLastOrderStatus(false);
            }
        } else if(requestCode == REQUEST_CODE_BRAINTREE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // The drop-in library returns the chosen payment method nonce under this extra
                // name.
                final PaymentMethodNonce paymentMethodNonce = data.getParcelableExtra("com.braintreepayments.api.dropin.EXTRA_PAYMENT_METHOD_NONCE");
                final String nonce = paymentMethodNonce.getNonce();
                mResumeRunnableQueue.put(mResumeRunnableQueue.size(), new Runnable() {
                    @Override
                    public void run() {
                        showProgress();
                        HashMap<String, String> options = new HashMap<>();
                        options.put("orderId", String.valueOf(cardData.orderId));
                        options.put("nonce", nonce);
                        OrderAPIManager.getInstance().completeCardPayment(options, new BxoRestCallback<SuccessResult>() {

                            // Success and error both refresh the last order with progress hidden,
                            // so the screen reflects server state rather than this response.
                            @Override
                            public void onSuccess(SuccessResult result) {
                                checkLastOrderStatus(true);
                            }

                            @Override
                            public void onError(RuntimeException e, RetrofitError retrofitError) {
                                checkLastOrderStatus(true);
                            }

                            @Override
                            public void onTokenExpired() {
                            }
                        });
                    }
                });
            } else if (resultCode == Activity.RESULT_CANCELED) {
                checkLastOrderStatus(false);
            } else {
                checkLastOrderStatus(false);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Starts the PayPal service with the app configuration, builds one PayPalItem per checkout
     * line and opens the payment screen with an authorize intent. Shipping is the order amount
     * minus the sum of price times quantity, and tax is zero. For example, an amount of 110.00
     * with items 2 × 50.00 gives a product total of 100, shipping 10.00, subtotal 100.00 and a
     * payment amount of 110.00. Nothing happens when the fragment is detached.
     */
    public void startPayPalPayment(CardData cardData) {
        this.payPalData = cardData;
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(getActivity(), PayPalService.class);

            intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, ApplicationData.getPayPalConfig());

            getActivity().startService(intent);

            PayPalItem[] items = new PayPalItem[cardData.alCheckoutItems.size()];
            float productTotal = 0;
            for(int i = 0; i < cardData.alCheckoutItems.size(); i++) {
                // "##.00" with US symbols always yields two decimals and a dot separator whatever
                // the device locale, so BigDecimal can parse it; 0.5 becomes ".50", which
                // BigDecimal accepts.
                DecimalFormat df = new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.US));
                productTotal += (cardData.alCheckoutItems.get(i).getAmount() * cardData.alCheckoutItems.get(i).getQuantity());
                items[i] = new PayPalItem(cardData.alCheckoutItems.get(i).getName(), cardData.alCheckoutItems.get(i).getQuantity(), new BigDecimal(df.format(cardData.alCheckoutItems.get(i).getAmount())), cardData.currency, cardData.alCheckoutItems.get(i).getSku());
            }
            //Shipping
            float shippingTotal = cardData.amount - productTotal;
            BigDecimal subtotal = PayPalItem.getItemTotal(items);
            DecimalFormat df = new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.US));
            // Shipping is derived from float arithmetic and then rounded to two decimals, so float
            // error such as 9.999999 is printed as 10.00.
            BigDecimal shipping = new BigDecimal(df.format(shippingTotal));
            BigDecimal tax = new BigDecimal("0");
            PayPalPaymentDetails paymentDetails = new PayPalPaymentDetails(shipping, subtotal, tax);
            // The payment amount is built from the same rounded subtotal and shipping that go into
            // paymentDetails, so the total and its breakdown agree.
            BigDecimal amount = subtotal.add(shipping);
            Log.v(TAG, "GrandTotal: " + cardData.amount + " SubTotal: " + subtotal + " Shipping: " + shipping + " productTotal: " + productTotal);
            // Authorize intent: the confirmation returned in onActivityResult is sent to the
            // server later by callPayPalPayment.
            PayPalPayment payment = new PayPalPayment(amount, cardData.currency, "MisaRo", PayPalPayment.PAYMENT_INTENT_AUTHORIZE);
            payment.items(items);
            payment.paymentDetails(paymentDetails);
            Intent intent1 = new Intent(getActivity(), PaymentActivity.class);

            intent1.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, ApplicationData.getPayPalConfig());

            intent1.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);

            startActivityForResult(intent1, REQUEST_CODE_PAYPAL_PAYMENT);
        }
    }

    /**
     * Keeps the order data for the nonce completion in onActivityResult. Without a client token it
     * starts fetching one, shows payment failed and returns, so the user must try again once the
     * token has arrived. Otherwise it opens the drop-in screen with PayPal disabled and hides
     * progress.
     */
    public void makeBraintreeRequest(CardData cardData) {
        this.cardData = cardData;
        // The token is filled asynchronously, so the first request after launch can land here.
        if(com.misaro.app.utils.TextUtils.isEmpty(clientToken)) {
            getClientToken();
            showError(R.string.payment_failed, null);
            return;
        }
        PaymentRequest paymentRequest = new PaymentRequest().clientToken(clientToken);
        paymentRequest.disablePayPal();
        startActivityForResult(paymentRequest.getIntent(getActivity()), REQUEST_CODE_BRAINTREE_PAYMENT);
        hideProgress();
    }

    /**
     * Runs from the resume queue after a confirmed PayPal result. It sends the order id, currency,
     * amount and confirmation JSON, then hides progress and refreshes the last order on both
     * success and error.
     */
    public void callPayPalPayment() {
        showProgress();
        HashMap<String, String> options = new HashMap<>();
        options.put("orderId", String.valueOf(payPalData.orderId));
        options.put("currency", payPalData.currency);
        options.put("amount", String.valueOf(payPalData.amount));
        options.put("paypal", paypalConfirmation);
        OrderAPIManager.getInstance().completePayPalPayment(options, new BxoRestCallback<SuccessResult>() {

            @Override
            public void onSuccess(SuccessResult result) {
                hideProgress();
                // A response with status false is still a completed call; the server's message is
                // shown before the refresh.
                if (!result.status) {
                    showErrorDialog(result.message);
                }
                checkLastOrderStatus(false);
            }

            @Override
            public void onError(RuntimeException e, RetrofitError retrofitError) {
                hideProgress();
                showError(null, null);
                checkLastOrderStatus(false);
            }

            @Override
            public void onTokenExpired() {
            }
        });
    }

    /**
     * Resumes the tab only while it is visible to the user. setUserVisibleHint covers a tab that
     * becomes visible while already resumed, so resumeFragment runs from either path.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!getUserVisibleHint()) {
            return;
        }
        resumeFragment();
    }

    /**
     * Restores the completed-order view, runs queued payment work, and, when returning from
     * address creation with a logged-in customer, refreshes addresses (the result is ignored) and
     * retries checkout. The flag is cleared on every resume, so the retry happens at most once.
     */
    private void resumeFragment() {
        goingToCouponSelect = false;
        finished.onResume();
        finished.setCallback(this);

        executeRunnableQueueIfNeeded();

        if (inCreatingAddress && RealmCustomer.get() != null) {
            UserAccountAPIManager.getInstance().fetchCustomerAddressesAsync(new BxoRestCallback<List<Address>>() {
                @Override
                public void onSuccess(List<Address> aList) {
                }
                @Override
                public void onError(RuntimeException e, RetrofitError err) {

                }

                @Override
                public void onTokenExpired() {
                }
            });

            // Posted to the list so checkout starts on a later pass of the UI loop, not inside the
            // resume call.
            list.post(new Runnable() {
                @Override
                public void run() {
                    startCheckout();
                }
            });
        }
        inCreatingAddress = false;
    }

    /**
     * Opens checkout in the parent CartFragment only when the local store holds at least one
     * address; otherwise nothing happens. The bundle is empty.
     */
    private void startCheckout() {
        Bundle bundle = new Bundle();
        if (RAddress.getAll().size() > 0)
            ((CartFragment)getParentFragment()).showCheckoutFragment(bundle);
    }

    private void refreshOrderHistory() {
    }

    /**
     * Handles the coupon button, the see-wine-list button and, in the last branch, the checkout
     * button. The coupon screen gets the current coupon array, which is empty until the loyalty
     * load succeeds.
     */
    @Override
    public void onClick(View view) {
        Log.v(TAG, "updateCheckoutButton: onClick: " + view);
        if (view.getId() == R.id.use_coupon) {
            goingToCouponSelect = true;
            Intent intent = new Intent(getActivity(), CouponSelectActivity_.class);
            intent.putExtra(CouponSelectActivity.COUPON_FIELD, coupons);
            // USE_COUPON_REQUEST is not handled in onActivityResult here, so it falls through to
            // super.
            startActivityForResult(intent, CouponSelectActivity.USE_COUPON_REQUEST);
            getActivity().overridePendingTransition(R.anim.abc_fade_in, 0);
        } else if (view.getId() == R.id.see_wine_list) {
            ((CatalogActivity)getActivity()).setTabChecked(R.id.catalog_tab);
        } else {
            // Recomputed here so the action matches the label updateCheckoutButton shows: tracking
            // when a last order exists, the catalog when it does not.
            noWine = (cartItemRowCount == 0 || operationTime != null);
            if (noWine) {
                RealmOrderHistoryItem historyItem = RealmOrderHistoryItem.getLastOrderItem();
                if (historyItem != null) {
                    Bundle bundle = new Bundle();
                    ((CartFragment)getParentFragment()).showTrackingPage(bundle);
                } else ((CatalogActivity)getActivity()).setTabChecked(R.id.catalog_tab);
            } else {
                // With no saved address, the user is sent to the address editor and
                // inCreatingAddress makes the next resume continue to checkout.
                if (RAddress.getAll().size() > 0) {
                    startCheckout();
                } else {
                    inCreatingAddress = true;
                    EditAddressActivity.startActivity(getActivity(), null, AnalyticsUtils.FROM_CHECKOUT);
                    AppsFlyerLib.getInstance().trackEvent(getActivity().getApplicationContext(), AnalyticsUtils.FROM_CHECKOUT, null);
                }
            }
        }
    }

    /**
     * The label follows the same rule as onClick: an empty cart or out-of-hours state shows track
     * order when a last order exists and see wine when it does not; otherwise it shows checkout.
     */
    public void updateCheckoutButton () {
        Log.v(TAG, "updateCheckoutButton");
        noWine = (cartItemRowCount == 0 || operationTime != null);
        RealmOrderHistoryItem historyItem = RealmOrderHistoryItem.getLastOrderItem();
        if (noWine) {
            if (historyItem != null) {
                checkoutView.setText(R.string.track_order);
            } else {
                checkoutView.setText(R.string.see_wine);
            }
        } else {
            checkoutView.setText(R.string.checkout);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The cart listeners are removed before the Realm instance is closed, so no change callback
     * reaches a destroyed view. Errors on close are only logged.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        finished.onDestroy();
        rCartItems.removeAllChangeListeners();
        try {
            realm.close();
        } catch (Exception ex) {
            Log.e(TAG, "Realm error: " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Only the change to visible matters, and only after the fragment is resumed; before that,
     * onResume does the work.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!isResumed()) {
                return;
            }
            resumeFragment();
        }
    }

    @Override
    public void onPause() {
        finished.onPause();
        super.onPause();
    }

    /**
     * Callback from the completed-order view. It finds the no-order view from the root view if the
     * field is still null, then shows it.
     */
    @Override
    public void onDelivered() {
        View rootView = getView();
        if (noOrder == null && rootView != null) {
            noOrder = rootView.findViewById(R.id.no_order);
        }
        if (noOrder != null) noOrder.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the Braintree client token asynchronously. On error the token stays empty, so
     * makeBraintreeRequest keeps refusing and fetching again.
     */
    public void getClientToken() {
        OrderAPIManager.getInstance().getBraintreeClientToken(new BxoRestCallback<String>() {
            @Override
            public void onSuccess(String token) {
                clientToken = token;
            }

            @Override
            public void onError(RuntimeException e, RetrofitError err) {
                Log.v(TAG, "Error: " + err);
            }

            @Override
            public void onTokenExpired() {

            }
        });
    }
}
