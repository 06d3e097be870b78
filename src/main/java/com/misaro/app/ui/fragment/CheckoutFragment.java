/*
 * Runs the checkout screen for the cart. It shows the cart total and bottle count, lists saved
 * addresses from Realm for the user to pick, and lets the user pick one payment method. Realm
 * listeners keep the total and the address list current. The selected address id, payment method,
 * order id, currency and amount sit in fields that the payment steps share. Submitting first sends
 * the shipping address to the server, then starts cash, WeChat, card (Braintree drop-in) or PayPal
 * payment. Results from the payment screens are queued until the fragment is resumed and visible,
 * and the payment paths then call checkLastOrderStatus, whose success turns the screen into the
 * completed-order view.
 */
package com.misaro.app.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.appsflyer.AppsFlyerLib;
import com.misaro.app.AppShared;
import com.misaro.app.CatalogActivity;
import com.misaro.app.CommentActivity;
import com.misaro.app.EditAddressActivity;
import com.misaro.app.IntentUtils;
import com.misaro.app.R;
import com.misaro.app.WebViewActivity_;
import com.misaro.app.model.Address;
import com.misaro.app.model.CardData;
import com.misaro.app.model.CheckoutItems;
import com.misaro.app.model.LastOrder;
import com.misaro.app.model.Payment;
import com.misaro.app.model.RAddress;
import com.misaro.app.model.Rate;
import com.misaro.app.model.RealmCart;
import com.misaro.app.model.RealmCartItem;
import com.misaro.app.model.SuccessResult;
import com.misaro.app.model.WechatPaymentInfo;
import com.misaro.app.model.WechatPaymentResult;
import com.misaro.app.model.WechatPaymentWrapper;
import com.misaro.app.model.task.RealmWeChatPaymentWrapper;
import com.misaro.app.network.ApplicationData;
import com.misaro.app.network.BxoRestCallback;
import com.misaro.app.network.CartAPIManager;
import com.misaro.app.network.OrderAPIManager;
import com.misaro.app.network.UserAccountAPIManager;
import com.misaro.app.ui.LocationActivity;
import com.misaro.app.ui.ShareOrderView;
import com.misaro.app.ui.ShareOrderViewCallback;
import com.misaro.app.utils.AnalyticsUtils;
import com.misaro.app.utils.StoreLocatorHelper;
import com.misaro.app.utils.TextUtils;
import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.PaymentRequest;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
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

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit.RetrofitError;

/**
 * Implements the Braintree nonce and error listeners, the click listener shared by all address
 * rows, and ShareOrderViewCallback so the completed-order panel can report delivery back.
 */
public class CheckoutFragment extends BaseFragment
        implements PaymentMethodNonceCreatedListener, BraintreeErrorListener, View.OnClickListener,
        ShareOrderViewCallback {

    /**
     * View id given to the "create address" row in populateAddresses. onClick tests for this id
     * before matching address ids, so a click with this id always opens the address editor.
     */
    protected static final int CREATE_ADDRESS_ID = 1309182085;
    /**
     * Together with REQUEST_CODE_BRAINTREE_PAYMENT, this lets onActivityResult tell the PayPal
     * result from the drop-in result. Any other request code is handled as a result from the
     * comment screen.
     */
    private static final int REQUEST_CODE_PAYPAL_PAYMENT = 1215;
    private static final int REQUEST_CODE_BRAINTREE_PAYMENT = 1216;
    private static final String TAG = "CheckoutFragment";

    /**
     * Fapiao row, made visible in bindViews only when the store is the China store. The
     * requestFapiao() method opens the related web page.
     */
    protected View requestFapiao;
    protected View currentCityView;
    protected TextView currentCityTextView;
    /**
     * Completed-order panel. This fragment forwards onResume, onPause and onActivityResult to it,
     * finishOrder binds the order to it, and it calls back onDelivered and onError.
     */
    protected ShareOrderView shareOrderView;

    private Realm realm;
    private LayoutInflater mInflater;
    private LinearLayout infoLayout;
    private HashMap<RAddress, View> addressViews;
    /**
     * Set by finishOrder. Once true, submit switches the parent CartFragment to page 2 instead of
     * placing another order.
     */
    private boolean mOrderFinished;
    /**
     * Order note sent with every payment-init call. It is set or cleared by the comment-screen
     * results in onActivityResult.
     */
    private String mComment = "";
    /**
     * Loaded in onCreate. first is compared against allowed currency codes in getActualPaidData,
     * second.first is passed to the price format in updatePriceView, and second.second is the rate
     * used when the paid currency is the base currency.
     */
    private Pair<String, Pair<String, Float>> mDefaultCurrency;
    /**
     * Current selection, written only by the set*Active methods and null after setNoActive. submit
     * refuses to go on while it is null, and bindViews redraws the payment rows from it after the
     * view is recreated.
     */
    private Payment paymentMethod = null;

    /**
     * Confirmation JSON taken from the PayPal result in onActivityResult. callPayPalPayment sends
     * it, and finishOrder clears it.
     */
    private String paypalConfirmation = null;
    /**
     * Selected address as the decimal string of RAddress.getId(). This string, not the object, is
     * sent to setShippingAddress and compared in setChecked and onClick.
     */
    private String checkedAddrId;
    private WechatPaymentInfo wechatPaymentInfo; //saving data for later call

    /**
     * Integer.MAX_VALUE means there is no result to handle. resumeFragment reads this public
     * static value only for WeChat orders and then resets it to MAX_VALUE. This class writes no
     * other value to it.
     */
    public static int wechatPaymentResult = Integer.MAX_VALUE;
    /**
     * Order id from the most recent payment-init call. It is used to poll WeChat status, to
     * complete card and PayPal payments, and as the tracking order saved by finishOrder.
     */
    private String currentOrderId;
    /**
     * Work from onActivityResult that must wait until the fragment is resumed and visible. Each
     * runnable is stored under a key equal to the queue size at insertion, so keys run 0, 1, 2 and
     * executeRunnableQueueIfNeeded runs them in arrival order.
     */
    private SparseArray<Runnable> mResumeRunnableQueue = new SparseArray<>();
    /**
     * Async address query built in bindViews and sorted by id in descending order, so the address
     * with the highest id is first.
     */
    private RealmResults<RAddress> addresses;
    private ArrayList<CheckoutItems> alCheckoutItems;
    private BraintreeFragment mBraintreeFragment;
    private boolean supportWechat = false;
    private TextView bottlesCountView;
    private TextView grandTotalView;
    private RealmResults<RealmCart> cartCollection;

    private boolean longDelivery = false;

    /**
     * Public static app id, set when a WeChat pay request is built and emptied again once
     * resumeFragment has handled a WeChat result.
     */
    public static String APP_ID = "";
    private String currencyCode = "";
    /**
     * Order amount from PayPal init. startPayPalPayment derives shipping from it, and
     * callPayPalPayment sends it back to the server as a string.
     */
    private float grandTotal;
    /**
     * Sum of item quantities in the first cart, kept by realmChangeListener. populateAddresses
     * highlights a selected address only while this is above zero.
     */
    private int cartItemsCount = 0;
    private String clientToken = "";

    private RealmChangeListener<RealmResults<RealmCart>> realmChangeListener;
    private OrderedRealmCollectionChangeListener<RealmResults<RAddress>> addressChangeListener;

    {
        // Runs on the first load of the async cart query and on each later change. With at least
        // one cart, it sums the quantities of the first cart's items into cartItemsCount and
        // redraws the price views; items with quantities 2 and 3 give 5. With no cart nothing
        // changes, so the last total stays on screen. Any exception is logged rather than thrown
        // out of the listener.
        realmChangeListener = new RealmChangeListener<RealmResults<RealmCart>>() {
            @Override
            public void onChange(RealmResults<RealmCart> cartList) {
                try {
                    if ((cartList.size() > 0)) {
                        int cis = 0;
                        for (RealmCartItem item : cartList.first().getItems()) {
                            cis += item.getQty();
                        }
                        cartItemsCount = cis;
                        updatePriceView(cartList.first());
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Realm realmChangeListener error: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        };


        // When a change inserts exactly one address, that address becomes the selection, so an
        // address just created from this screen is picked on return. Zero or several insertions
        // keep the current selection. The address list is then rebuilt in every case.
        addressChangeListener = new OrderedRealmCollectionChangeListener<RealmResults<RAddress>>() {
            @Override
            public void onChange(RealmResults<RAddress> collection, OrderedCollectionChangeSet changeSet) {
                try {
                    // Builds only a log text; it is empty when nothing was inserted.
                    String log = changeSet.getInsertions().length == 0 ? ""
                            : "\n - Insertions: " + Arrays.toString(changeSet.getInsertions());
                    if (changeSet.getInsertions().length == 1) {
                        try {
                            RAddress rAddress = collection.get(changeSet.getInsertions()[0]);
                            checkedAddrId = Integer.toString(rAddress.getId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Log.v("REALM_LISTINER", "INSERT:" + log);
                    Log.e(TAG, "Realm addressChangeListener checkout");
                    populateAddresses();
                } catch (Exception e) {
                    Log.e(TAG, "Realm addressChangeListener error: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Restores WeChat payment data from a stored wrapper, but only while no info is held, so data
     * already set by initWeChatPayment is never replaced here. success is forced to true so that
     * makeRequestToWeChatAPI will send the request.
     */
    public void setWeChatPaymentInfo(RealmWeChatPaymentWrapper wechatPayInfo) {
        if (wechatPayInfo != null && wechatPayInfo.getPaymentData() != null && wechatPaymentInfo == null) {
            Log.e(TAG, "wechatPaymentInfo was null: ");
            WechatPaymentInfo data = new WechatPaymentInfo();
            data.tradeType = wechatPayInfo.getPaymentData().getTradeType();
            data.prepayId = wechatPayInfo.getPaymentData().getPrepayId();
            data.timestamp = wechatPayInfo.getPaymentData().getTimestamp();
            data.nonceStr = wechatPayInfo.getPaymentData().getNonceStr();
            data.returnCode = wechatPayInfo.getPaymentData().getReturnCode();
            data.returnMsg = wechatPayInfo.getPaymentData().getReturnMsg();
            data.sign = wechatPayInfo.getPaymentData().getSign();
            data.mchId = wechatPayInfo.getPaymentData().getMchId();
            data.appId = wechatPayInfo.getPaymentData().getAppId();
            data.resultCode = wechatPayInfo.getPaymentData().getResultCode();
            data.success = true;
            wechatPaymentInfo = data;
        }
    }


    /**
     * The bottle count is the sum of item quantities, for example 2 + 1 = 3. That count also picks
     * the plural form of the label. The total string formats mDefaultCurrency.second.first with
     * the cart grand total. Either view may still be null before bindViews, so each is checked
     * before it is written.
     */
    private void updatePriceView(RealmCart cart) {
        int bottles = 0;
        for (RealmCartItem it: cart.getItems()) {
            bottles += it.getQty();
        }

        String totalPrice = getActivity().getString(
                R.string.price_decimal,
                mDefaultCurrency.second.first,
                cart.getTotals().getGrandTotal());

        String totalBottles = getActivity().getResources().getQuantityString(
                R.plurals.bottles_count,
                bottles,
                bottles);

        if (grandTotalView != null) {
            grandTotalView.setText(totalPrice);
        }

        if (bottlesCountView != null) {
            bottlesCountView.setText(totalBottles);
            bottlesCountView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // logUser runs only while the fragment is attached to an activity.
        if(getActivity() != null) CheckoutFragment.this.logUser();
        mDefaultCurrency = AppShared.getDefaultCurrency(getActivity());
    }

    /**
     * Wires the views once the fragment view exists and opens the Realm instance that onDestroy
     * closes. With no view it returns at once, and then neither query nor listener is set up.
     */
    protected void bindViews() {
        View view = getView();

        if (view == null) return;

        grandTotalView = view.findViewById(R.id.total_price);
        bottlesCountView = view.findViewById(R.id.bottles_count);

        // This instance is kept for the fragment's lifetime; both async queries and their
        // listeners depend on it staying open.
        realm = Realm.getDefaultInstance();

        try {
            // findAllAsync returns at once. realmChangeListener receives the first loaded result
            // and every later change.
            cartCollection = realm.where(RealmCart.class).findAllAsync();
            cartCollection.addChangeListener(realmChangeListener);
        } catch (Exception e) {
            Log.e(TAG, "Realm init error: " + e.getMessage());
            e.printStackTrace();
        }

        try {
            RealmQuery<RAddress> query = realm.where(RAddress.class);
            // For a store other than CN with a non-empty abbreviation, only addresses whose note
            // equals that abbreviation or "other" are listed; store "HK" shows notes "HK" and
            // "other". CN or an empty abbreviation lists every address.
            String store = AppShared.getStore().abbreviation;
            if (!store.equals("CN") && TextUtils.isNotEmpty(store)) {
                query = query.equalTo("note", store).or().equalTo("note", "other");
            }
            // The descending id order is what makes first() in setChecked return the address with
            // the highest id.
            addresses = query.sort("id", Sort.DESCENDING).findAllAsync();
            addresses.addChangeListener(addressChangeListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mInflater = LayoutInflater.from(getActivity());
        infoLayout = view.findViewById(R.id.address_container);

        if (AppShared.getStore().isChina) {
            requestFapiao.setVisibility(View.VISIBLE);

            IWXAPI wxapi = WXAPIFactory.createWXAPI(view.getContext(), "");

            // The WeChat row is offered only when the app is installed and reports a support level
            // above the threshold constant written here. Otherwise the row stays as the layout
            // defines it.
            supportWechat = wxapi.isWXAppInstalled() && wxapi.getWXAppSupportAPI() > 0x22000001;

            if (supportWechat) {
                view.findViewById(R.id.payment_wechat).setVisibility(View.VISIBLE);
                view.findViewById(R.id.dump).setVisibility(View.GONE);
            }
        }

        // Redraws the kept selection after the view is recreated. A kept WECHAT choice falls
        // through to setNoActive, which also clears paymentMethod, when this device does not
        // support WeChat.
        if (paymentMethod == Payment.CASH) {
            setCashActive(view);
        } else if (paymentMethod == Payment.PAYPAL) {
            setPaypalActive(view);
        } else if (paymentMethod == Payment.WECHAT && supportWechat) {
            setWechatActive(view);
        } else if (paymentMethod == Payment.CREDIT_CARD) {
            setCardActive(view);
        } else {
            setNoActive(view);
        }

        currentCityView = view.findViewById(R.id.currentCityView);
        currentCityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCurrentCityViewClick();
            }
        });
        currentCityTextView = view.findViewById(R.id.currentCityTextView);
        currentCityTextView.setText(AppShared.getStore().storeName);

        // Cash is hidden for the store named "china", compared without regard to case.
        if ("china".equalsIgnoreCase(AppShared.getStore().storeName))  {
            view.findViewById(R.id.payment_cash).setVisibility(View.GONE);
        }
    }

    /**
     * Without a valid location, a CatalogActivity host opens the location screen with the PAYMENT
     * source. With a location already set, it shows the alert that the store cannot be changed.
     */
    private void onCurrentCityViewClick() {
        if(!StoreLocatorHelper.hasValidLocation(getContext())) {
            final FragmentActivity activity = getActivity();
            if(activity instanceof CatalogActivity) {
                ((CatalogActivity)activity).showLocationActivity(LocationActivity.Source.PAYMENT);
            }
        } else {
            StoreLocatorHelper.showStoreUnchangeableAlert(getContext());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the fragment is hidden, resume work waits; setUserVisibleHint(true) calls
        // resumeFragment itself. This keeps queued payment results from running off-screen.
        if(!getUserVisibleHint()){
            return;
        }
        resumeFragment();
    }


    @Override
    public void onDelivered() {
        View view = getView();
        if(view != null){
            view.findViewById(R.id.scroll1).setVisibility(View.VISIBLE);
        }
        FragmentActivity activity = getActivity();
        if(activity != null && activity instanceof CatalogActivity){
            Log.v("MisaRo", "SHARED ORDER CALLED "
            );
            ((CatalogActivity) activity).setTabChecked(R.id.catalog_tab);
        }
    }

    /**
     * Empty body, so errors reported through this callback are not acted on here.
     */
    @Override
    public void onError(Exception e) {

    }

    /**
     * Runs on each visible resume. It handles a pending WeChat result, then drains queued payment
     * work, then requests the customer addresses again.
     */
    private void resumeFragment() {
        shareOrderView.onResume();
        shareOrderView.setCallback(this);
        if (paymentMethod == Payment.WECHAT) {
            // Code 0 polls the server for the order's WeChat status. -2 and any code not listed
            // hide progress and refresh the last order. -3, -4 and -6 refresh without hiding
            // progress here. MAX_VALUE means no result and does nothing.
            switch (wechatPaymentResult) {
                case 0:
                    checkWeChatPaymentStatus();
                    break;
                case -2:
                    hideProgress();
                    checkLastOrderStatus(false);
                    break;
                case -3:
                case -4:
                case -6:
                    checkLastOrderStatus(false);
                    break;
                case Integer.MAX_VALUE:
                    break;
                default:
                    hideProgress();
                    checkLastOrderStatus(false);
                    break;
            }
            // Both statics are reset so that the same result is not handled again on the next
            // resume.
            APP_ID = "";
            wechatPaymentResult = Integer.MAX_VALUE;
        }
        // Runs after the WeChat branch, so queued PayPal or card completion starts only after that
        // branch has run.
        executeRunnableQueueIfNeeded();

        // Both result callbacks are empty, so the fetched list is not read in this class.
        UserAccountAPIManager.getInstance().fetchCustomerAddressesAsync(new BxoRestCallback<List<Address>>() {
            @Override
            public void onSuccess(List<Address> result) {
            }

            @Override
            public void onError(RuntimeException error, RetrofitError retrofitError) {
            }

            @Override
            public void onTokenExpired() {
            }
        });
    }

    /**
     * Execute the task that need to finish to make sure we don't lose the changes
     */
    private void executeRunnableQueueIfNeeded() {
        // Takes entry 0 and removes it before running it. A runnable that queues more work is then
        // picked up by the same loop, and the loop ends only when the queue is empty.
        while (mResumeRunnableQueue.size() > 0) {
            Runnable runnable = mResumeRunnableQueue.valueAt(0);
            mResumeRunnableQueue.removeAt(0);
            runnable.run();
        }
    }

    /**
     * Each of the set*Active methods sets all four rows together, so at most one check mark shows.
     * setNoActive dims all four and clears the selection.
     */
    private void setNoActive(View view) {
        setPaymentEnabled(view, false, R.id.payment_card, R.id.selected_card);
        setPaymentEnabled(view, false, R.id.payment_cash, R.id.selected_cash);
        setPaymentEnabled(view, false, R.id.payment_paypal, R.id.selected_paypal);
        setPaymentEnabled(view, false, R.id.payment_wechat, R.id.selected_wechat);

        paymentMethod = null;
    }

    /**
     * Marks the card row and dims the others; submitOrder will then use the Braintree flow.
     */
    private void setCardActive(View view) {
        setPaymentEnabled(view, true, R.id.payment_card, R.id.selected_card);
        setPaymentEnabled(view, false, R.id.payment_cash, R.id.selected_cash);
        setPaymentEnabled(view, false, R.id.payment_paypal, R.id.selected_paypal);
        setPaymentEnabled(view, false, R.id.payment_wechat, R.id.selected_wechat);

        paymentMethod = Payment.CREDIT_CARD;
    }

    /**
     * Marks the cash row; submitOrder will then use cash on delivery.
     */
    private void setCashActive(View view) {
        setPaymentEnabled(view, false, R.id.payment_card, R.id.selected_card);
        setPaymentEnabled(view, true, R.id.payment_cash, R.id.selected_cash);
        setPaymentEnabled(view, false, R.id.payment_paypal, R.id.selected_paypal);
        setPaymentEnabled(view, false, R.id.payment_wechat, R.id.selected_wechat);

        paymentMethod = Payment.CASH;
    }

    /**
     * Marks the PayPal row; submitOrder will then use the PayPal SDK flow.
     */
    private void setPaypalActive(View view) {
        setPaymentEnabled(view, false, R.id.payment_card, R.id.selected_card);
        setPaymentEnabled(view, false, R.id.payment_cash, R.id.selected_cash);
        setPaymentEnabled(view, true, R.id.payment_paypal, R.id.selected_paypal);
        setPaymentEnabled(view, false, R.id.payment_wechat, R.id.selected_wechat);

        paymentMethod = Payment.PAYPAL;
    }

    /**
     * Marks the WeChat row; submitOrder will then use the WeChat app flow.
     */
    private void setWechatActive(View view) {
        setPaymentEnabled(view, false, R.id.payment_card, R.id.selected_card);
        setPaymentEnabled(view, false, R.id.payment_cash, R.id.selected_cash);
        setPaymentEnabled(view, false, R.id.payment_paypal, R.id.selected_paypal);
        setPaymentEnabled(view, true, R.id.payment_wechat, R.id.selected_wechat);

        paymentMethod = Payment.WECHAT;
    }

    /**
     * Draws one payment row, where par is the row id and sel is the mark inside it. Enabled means
     * full opacity with the mark visible. Disabled means 0.4 alpha with the mark GONE, so it takes
     * no layout space.
     */
    private void setPaymentEnabled(View view, boolean enabled, int par, int sel) {
        View paymentRow = view.findViewById(par);
        if (enabled) {
            paymentRow.setAlpha(1f);
            paymentRow.findViewById(sel).setVisibility(View.VISIBLE);
        } else {
            paymentRow.setAlpha(0.4f);
            paymentRow.findViewById(sel).setVisibility(View.GONE);
        }
    }

    /**
     * Fetches a Braintree client token, then opens the drop-in with PayPal turned off; PayPal
     * orders go through initPayPalPayments instead. The drop-in result returns to onActivityResult
     * under REQUEST_CODE_BRAINTREE_PAYMENT.
     */
    public void makeBraintreeRequest() {
        showProgress();
        OrderAPIManager.getInstance().getBraintreeClientToken(new BxoRestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                hideProgress();
                PaymentRequest paymentRequest = new PaymentRequest().clientToken(result);
                paymentRequest.disablePayPal();
                startActivityForResult(paymentRequest.getIntent(getActivity()), REQUEST_CODE_BRAINTREE_PAYMENT);
            }

            @Override
            public void onError(RuntimeException error, RetrofitError retrofitError) {
                hideProgress();
                showError();
                checkLastOrderStatus(false);
            }

            @Override
            public void onTokenExpired() {

            }
        });
    }

    /**
     * Builds a WeChat PayReq from wechatPaymentInfo and hands it to the WeChat app. resumeFragment
     * later reads wechatPaymentResult to finish the order. wechatPaymentInfo must be set before
     * this runs, through initWeChatPayment or setWeChatPaymentInfo.
     */
    public void makeRequestToWeChatAPI() {
        Log.w("ORDER_DEBUG", "makeRequestToWeChatAPI");
        if (this.wechatPaymentInfo.success) {
            IWXAPI api = WXAPIFactory.createWXAPI(AppShared.applicationContext, this.wechatPaymentInfo.appId);
            // Stored statically so that other code can read the app id while the WeChat app has
            // control.
            APP_ID = this.wechatPaymentInfo.appId;

            PayReq payRequest = new PayReq();
            payRequest.appId = this.wechatPaymentInfo.appId;
            payRequest.partnerId = this.wechatPaymentInfo.mchId;
            payRequest.prepayId = this.wechatPaymentInfo.prepayId;
            // "Sign=WXPay" is the fixed package value the WeChat SDK expects for app payments; the
            // other fields are copied unchanged from the server response.
            payRequest.packageValue = "Sign=WXPay";
            payRequest.nonceStr = this.wechatPaymentInfo.nonceStr;
            payRequest.timeStamp = this.wechatPaymentInfo.timestamp;
            payRequest.sign = this.wechatPaymentInfo.sign;
            payRequest.extData = "";

            try {
                // The app id must be registered before sendReq. A false result from either call,
                // or any exception, hides progress and shows the retry dialog.
                if (api.registerApp(this.wechatPaymentInfo.appId)) {
                    if (!api.sendReq(payRequest)) {
                        hideProgress();
                        showError();
                    }
                } else {
                    hideProgress();
                    showError();
                }
            } catch (Exception e) {
                e.printStackTrace();
                hideProgress();
                showError();
            }
        } else {
            // When the server marked the payment data as unsuccessful, only the dialog is shown;
            // initWeChatPayment has already hidden progress.
            showError();
        }
    }

    /**
     * Records the placed order and turns the screen into the completed-order view. After this,
     * submit navigates instead of ordering, and the submit button reads as tracking.
     */
    private void finishOrder(String trackingOrder) {
        // Saves the tracking order id and drops the stored share and earned-points keys; apply
        // writes them in the background.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppShared.applicationContext);
        sharedPreferences.edit()
                .putString("tracking_order", trackingOrder)
                .remove("latest_shared")
                .remove("new_earned_points")
                .apply();
        shareOrderView.invalidate();
        shareOrderView.requestLayout();
        // Clears the shared payment info so a later checkout starts without it.
        AppShared.setPaymentInfo(null);
        mOrderFinished = true;
        paypalConfirmation = null;
        View view = getView();
        if (view != null) {
            // Hides the checkout form and binds the completed-order panel. checkIfDelivered may
            // call onDelivered, which shows the form again.
            view.findViewById(R.id.scroll1).setVisibility(View.GONE);
            shareOrderView.bindCompleteOrder(this);
            shareOrderView.checkIfDelivered();
            ((TextView) view.findViewById(R.id.submit)).setText(R.string.track_order);
        }
        // The host is cast to CatalogActivity so its badge can be refreshed; any other host type
        // makes this cast fail.
        CatalogActivity activity = (CatalogActivity) getActivity();
        activity.updateBadge();
    }

    /**
     * Rebuilds the address rows from the current query results, then adds a last "create address"
     * row. Each row keeps its RAddress in the tag and in addressViews so that setChecked can
     * restyle it.
     */
    private void populateAddresses() {
        infoLayout.removeAllViews();
        addressViews = new HashMap<>();
        int index = 0;
        for (RAddress addr : addresses) {
            View info = getAdddressView(addr, infoLayout);
            addressViews.put(addr, info);
            // The row id is the hash of the id string; id 42 gives "42".hashCode() = 1662. onClick
            // repeats the same hash to find which address was tapped.
            info.setId(String.valueOf(addr.getId()).hashCode());
            info.setTag(addr);
            info.setOnClickListener(this);
            infoLayout.addView(info, index++);
        }
        // A null address makes getAdddressView build the "create an address" row.
        View info = getAdddressView(null, infoLayout);
        info.setId(CREATE_ADDRESS_ID);
        info.setOnClickListener(this);
        infoLayout.addView(info, index);
        // Highlighting is skipped while the cart is empty, so an empty cart shows no selected
        // address.
        if(cartItemsCount > 0) {
            setChecked();
        }
    }

    /**
     * Applies the selection styles across every address row. With nothing selected, or with
     * exactly one address, the first address is selected; ids 7 and 5 with no selection give
     * checkedAddrId "7". The selected row gets the solid background, the normal text colour and a
     * visible check.
     */
    private void setChecked() {
        if (android.text.TextUtils.isEmpty(checkedAddrId) || addresses.size() == 1) {
            checkedAddrId = String.valueOf(addresses.first().getId());
        }
        for (RAddress current : addressViews.keySet()) {
            View info = addressViews.get(current);
            if (info == null) {
                continue;
            }
            if (String.valueOf(current.getId()).equals(checkedAddrId)) {
                info.setBackgroundResource(R.drawable.field_background);
                int bgColor = getActivity().getResources().getColor(R.color.text_color);
                ((TextView) info.findViewById(R.id.alias)).setTextColor(bgColor);
                ((TextView) info.findViewById(R.id.street)).setTextColor(bgColor);
                info.findViewById(R.id.check).setVisibility(View.VISIBLE);
            } else {
                // Unselected rows keep their space, since the check is INVISIBLE rather than GONE,
                // so rows do not shift when the selection changes.
                info.setBackgroundResource(R.drawable.field_background_transp);
                int bgColor = getActivity().getResources().getColor(R.color.text_color_transp);
                ((TextView) info.findViewById(R.id.alias)).setTextColor(bgColor);
                ((TextView) info.findViewById(R.id.street)).setTextColor(bgColor);
                info.findViewById(R.id.check).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Inflates one address row without attaching it to pRoot. A null address gives the create row
     * with its alias label shown. A real address shows its street text and note abbreviation and
     * hides the alias label.
     */
    public View getAdddressView(RAddress addr, ViewGroup pRoot) {
        View info = mInflater.inflate(R.layout.address_item_cart, pRoot, false);
        if (addr == null) {
            ((TextView) info.findViewById(R.id.alias)).setText(R.string.create);
            ((TextView) info.findViewById(R.id.street)).setText(R.string.an_address);
            info.findViewById(R.id.check).setVisibility(View.INVISIBLE);
            info.findViewById(R.id.alias).setVisibility(View.VISIBLE);
        } else {
            ((TextView) info.findViewById(R.id.alias)).setText(addr.getAlias());
            ((TextView) info.findViewById(R.id.street)).setText(ProfileFragment.getReadableAddress(addr));
            ((TextView) info.findViewById(R.id.city_abbr)).setText(AppShared.getAddressNote(addr.getNote()));
            info.findViewById(R.id.city_abbr).setVisibility(View.VISIBLE);
            info.findViewById(R.id.alias).setVisibility(View.GONE);
        }
        return info;
    }

    /**
     * Opens the fapiao page from the string resource in the in-app web view.
     */
    protected void requestFapiao() {
        WebViewActivity_.intent(this)
                .url(getString(R.string.fapiao_url))
                .start();
    }

    /**
     * Entry point of the submit button. A finished order goes to page 2 of the parent
     * CartFragment. Otherwise an address and a payment method are both required, each with its own
     * toast, before anything is sent.
     */
    protected void submit() {
        if (mOrderFinished) {
            ((CartFragment) getParentFragment()).switchTo(2);
        } else {
            if (android.text.TextUtils.isEmpty(checkedAddrId)) {
                Toast.makeText(getActivity(), R.string.checkout_select_address,
                        Toast.LENGTH_LONG).show();
                return;
            }

            if (paymentMethod == null) {
                Toast.makeText(getActivity(), R.string.checkout_select_pay_method,
                        Toast.LENGTH_LONG).show();
                return;
            }

            // In the "Hong Kong" store the age dialog is shown until agreement has been recorded.
            // Every other store goes straight to sending the shipping address.
            if (!libFile.isAgeAgreed() && AppShared.getStoreName().equals("Hong Kong")) {
                showAgeCheckDialog();
            }
            else {
                setShippingInformation();
            }
        }
    }

    /**
     * The agree button sends the shipping address and then records the agreement, so later submits
     * skip the dialog. The disagree button has no listener and only closes the dialog.
     */
    public void showAgeCheckDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity())
                .setMessage(R.string.txt_age_check)
                .setTitle((R.string.app_name))
                .setPositiveButton(R.string.txt_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        setShippingInformation();
                        libFile.setAgeAgreed(true);
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton(R.string.txt_disagree, null);

        alertDialog.create().show();
    }

    /**
     * Starts the flow for the chosen method. A null paymentMethod does nothing here, since submit
     * already blocks that case.
     */
    protected void submitOrder() {
        if (paymentMethod == Payment.CASH) {
            cashOnDelivery();
        } else if (paymentMethod == Payment.WECHAT) {
            initWeChatPayment();
        } else if (paymentMethod == Payment.CREDIT_CARD) {
            initCardPayments();
        } else if (paymentMethod == Payment.PAYPAL) {
            initPayPalPayments();
        }
    }

    /**
     * The server must have the shipping address before any payment is started, so submitOrder runs
     * only from onSuccess. A failure is logged and the error dialog is shown.
     */
    private void setShippingInformation() {
        OrderAPIManager.getInstance().setShippingAddress(checkedAddrId, new BxoRestCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                Log.v("ORDER_DEBUG", "setShippingInformation working");
                submitOrder();
            }

            @Override
            public void onError(RuntimeException error, RetrofitError retrofitError) {
                Log.e("ORDER_DEBUG", "Error: " + retrofitError);
                showError();
            }

            @Override
            public void onTokenExpired() {

            }
        });
    }

    /**
     * Places a cash order with the current note. Success stores the returned order id. Both
     * outcomes end in checkLastOrderStatus(true), which hides progress.
     */
    private void cashOnDelivery() {
        showProgress();
        OrderAPIManager.getInstance().paymentCashOnDelivery(mComment, new BxoRestCallback<String>() {
            @Override
            public void onSuccess(String orderId) {
                currentOrderId = orderId;
                checkLastOrderStatus(true);
            }

            @Override
            public void onError(RuntimeException error, RetrofitError retrofitError) {
                checkLastOrderStatus(true);
            }

            @Override
            public void onTokenExpired() {

            }
        });
    }

    /**
     * Fetches the last order. Any successful fetch calls finishOrder with currentOrderId, whatever
     * the fetched order holds, but only while shareOrderView exists. hideProgress is true for
     * callers that left progress showing, and false where it was already hidden. A failed fetch
     * only hides progress.
     */
    private void checkLastOrderStatus(final boolean hideProgress) {
        CartAPIManager.getInstance().getLastOrder(new BxoRestCallback<LastOrder>() {
            @Override
            public void onSuccess(LastOrder result) {
                if (shareOrderView != null) {
                    try {
                        Log.v(TAG, "getLastOrder API called");
                        finishOrder(currentOrderId);
                        try {
                            if (hideProgress) hideProgress();
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Error: " + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(RuntimeException error, RetrofitError retrofitError) {
                try {
                    if (hideProgress) hideProgress();
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenExpired() {
            }
        });
    }

    /**
     * Same request as checkLastOrderStatus, but both callbacks are empty. It is sent right after
     * each payment init without changing the screen.
     */
    private void refreshLastOrderSilent() {
        CartAPIManager.getInstance().getLastOrder(new BxoRestCallback<LastOrder>() {
            @Override
            public void onSuccess(LastOrder result) {
            }

            @Override
            public void onError(RuntimeException error, RetrofitError retrofitError) {
            }

            @Override
            public void onTokenExpired() {

            }
        });
    }

    /**
     * Asks the server to create a WeChat order with the current note. It keeps the returned order
     * id and payment data, then calls makeRequestToWeChatAPI. A failure logs the error body and
     * goes to the last-order check.
     */
    private void initWeChatPayment() {
        showProgress();
        OrderAPIManager.getInstance().paymentWeChatInit(mComment, new BxoRestCallback<WechatPaymentWrapper>() {
            @Override
            public void onSuccess(WechatPaymentWrapper result) {
                hideProgress();
                currentOrderId = result.orderId;
                wechatPaymentInfo = result.paymentData;
                Log.v(TAG, "Response: " + result.paymentData);
                Log.v("ORDER_DEBUG", "Response: " + result);
                Log.v("ORDER_DEBUG", "Response2: " + result.paymentData);
                refreshLastOrderSilent();
                makeRequestToWeChatAPI();

            }

            @Override
            public void onError(RuntimeException error, RetrofitError retrofitError) {
                Log.e("ORDER_DEBUG", "Error" + error + "retrofitError: " + retrofitError);

                Log.e("ORDER_DEBUG", "Error" + error + "retrofitError body: " + retrofitError.getBody());

                checkLastOrderStatus(true);
            }

            @Override
            public void onTokenExpired() {

            }

        });
    }

    /**
     * Asks the server to create a card order and keeps its id and currency. On success the token
     * fetch and drop-in follow, and the drop-in result is completed from the resume queue.
     */
    private void initCardPayments() {
        showProgress();

        OrderAPIManager.getInstance().paymentCardInit(mComment, new BxoRestCallback<CardData>() {
            @Override
            public void onSuccess(CardData data) {
                hideProgress();
                currentOrderId = String.valueOf(data.orderId);
                currencyCode = data.currency;
                refreshLastOrderSilent();
                makeBraintreeRequest();
            }

            @Override
            public void onError(RuntimeException error, RetrofitError retrofitError) {
                checkLastOrderStatus(true);
            }

            @Override
            public void onTokenExpired() {

            }
        });
    }

    /**
     * Asks the server to create a PayPal order. It keeps the amount, order id, currency and line
     * items that startPayPalPayment needs, and those fields must be set before that call. A
     * failure goes to the last-order check.
     */
    private void initPayPalPayments() {
        showProgress();
        OrderAPIManager.getInstance().paymentPayPalInit(mComment, new BxoRestCallback<CardData>() {
            @Override
            public void onSuccess(CardData data) {
                hideProgress();
                refreshLastOrderSilent();
                grandTotal = data.amount;
                currentOrderId = String.valueOf(data.orderId);
                currencyCode = data.currency;
                alCheckoutItems = new ArrayList<>();
                alCheckoutItems.addAll(data.alCheckoutItems);
                startPayPalPayment();
            }

            @Override
            public void onError(RuntimeException error, RetrofitError retrofitError) {
                checkLastOrderStatus(true);
            }

            @Override
            public void onTokenExpired() {

            }
        });
    }

    /**
     * Polls the server for the WeChat order status. The result body is not read, and both outcomes
     * go to checkLastOrderStatus(true).
     */
    private void checkWeChatPaymentStatus() {
        showProgress();
        OrderAPIManager.getInstance().weChatPaymentStatus(currentOrderId, new BxoRestCallback<WechatPaymentResult>() {
            @Override
            public void onSuccess(WechatPaymentResult result) {
                checkLastOrderStatus(true);
            }

            @Override
            public void onError(RuntimeException error, RetrofitError retrofitError) {
                checkLastOrderStatus(true);
            }

            @Override
            public void onTokenExpired() {

            }
        });
    }

    /**
     * Opens the comment screen with the current note; its result lands in the else branch of
     * onActivityResult.
     */
    protected void comment() {
        CommentActivity.startActivityForResult(this, mComment);
    }

    /**
     * Maps a tapped payment row to its setter. An id outside the four rows, or a missing fragment
     * view, leaves the selection unchanged.
     */
    protected void paymentClicked(View view) {
        final View currentView = getView();
        if (currentView != null) {
            switch (view.getId()) {
                case R.id.payment_card:
                    setCardActive(currentView);
                    break;
                case R.id.payment_cash:
                    setCashActive(currentView);
                    break;
                case R.id.payment_paypal:
                    setPaypalActive(currentView);
                    break;
                case R.id.payment_wechat:
                    setWechatActive(currentView);
                    break;
            }
        }
    }

    /**
     * Dials the store phone number.
     */
    protected void onAssistViewClick() {
        IntentUtils.makeCall(this, AppShared.getStore().phone);
    }

    /**
     * The create row opens the address editor and logs the checkout-source event. Any other id is
     * matched against the hashed id of each address, and the first match becomes the selection. An
     * id that matches no address does nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        FragmentActivity fragmentActivity = getActivity();
        if (id == CREATE_ADDRESS_ID) {
            EditAddressActivity.startActivity(fragmentActivity, null, AnalyticsUtils.FROM_CHECKOUT);
            AppsFlyerLib.getInstance().trackEvent(fragmentActivity.getApplicationContext(), AnalyticsUtils.FROM_CHECKOUT, null);
        } else {
            for (RAddress addr : addresses) {
                if (String.valueOf(addr.getId()).hashCode() == id) {
                    checkedAddrId = String.valueOf(addr.getId());
                    setChecked();
                    break;
                }
            }
        }
    }

    /**
     * Returns the currency to pay in, with the multiplier from the default currency. With no other
     * allowed code it returns the default currency and a rate of 1.
     */
    private Pair<String, Float> getActualPaidData() {
        SparseArray<String> allowedCodes = AppShared.getAllowCurrencyCodes();
        String currency = mDefaultCurrency.first;
        float rate = 1.0f;
        for (int i = 0; i < allowedCodes.size(); i++) {
            if (mDefaultCurrency.first.equals(allowedCodes.valueAt(i))) {
                allowedCodes.remove(i);
                i--;
            }
        }
        // The first remaining code becomes the paid currency. If it is not the store's base
        // currency, the rate is the inverse of that currency's exchange rate; a rate of 0.128
        // gives 1 / 0.128 = 7.8125. If it is the base currency, the rate is the inverse of the
        // default currency's own rate. A code missing from the rates list keeps 1.
        if (allowedCodes.size() != 0) {
            currency = allowedCodes.valueAt(0);
            if (!AppShared.getStore().exchangeRates.baseCurrency.equals(currency)) {
                for (Rate exchangeRate : AppShared.getStore().exchangeRates.rates) {
                    if (exchangeRate.currency.equals(currency)) {
                        rate = 1.0f / exchangeRate.rate;
                        break;
                    }
                }
            } else {
                rate = 1.0f / mDefaultCurrency.second.second;
            }
        }
        return Pair.create(currency, rate);
    }

    /**
     * Starts the PayPal service, builds one PayPalItem per checkout item, and opens the PayPal
     * payment screen. The result returns to onActivityResult under REQUEST_CODE_PAYPAL_PAYMENT.
     */
    public void startPayPalPayment() {
        Intent intent = new Intent(getActivity(), PayPalService.class);
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", ApplicationData.getPayPalConfig());

        getActivity().startService(intent);

        PayPalItem[] orderItems = new PayPalItem[alCheckoutItems.size()];
        float items = 0.0f;
        for (int i = 0; i < alCheckoutItems.size(); i++) {
            // Locale.US symbols force '.' as the decimal separator, so the formatted text always
            // parses as a BigDecimal. The "##.00" pattern writes 0.5 as ".50", which BigDecimal
            // still accepts.
            DecimalFormat df = new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.US));
            // The running sum uses unrounded prices times quantity; each PayPalItem price is
            // rounded to two places by DecimalFormat, which rounds half-even by default.
            items += alCheckoutItems.get(i).getAmount() * alCheckoutItems.get(i).getQuantity();
            orderItems[i] = new PayPalItem(alCheckoutItems.get(i).getName(),
                    alCheckoutItems.get(i).getQuantity(),
                    new BigDecimal(df.format(alCheckoutItems.get(i).getAmount())),
                    currencyCode,
                    alCheckoutItems.get(i).getSku());
        }

        // Shipping is whatever the order amount leaves over after the items. grandTotal 120.5 with
        // one item of 2 × 45.25 gives items 90.5 and shipping 30.0, formatted as "30.00".
        float shipping = (grandTotal - items);
        DecimalFormat df = new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.US));
        // The subtotal comes from the rounded item prices. The payment amount is the subtotal
        // plus the rounded shipping.
        BigDecimal total = PayPalItem.getItemTotal(orderItems);
        BigDecimal shippingAmount = new BigDecimal(df.format(shipping));
        PayPalPaymentDetails paymentDetails = new PayPalPaymentDetails(
                shippingAmount, total, new BigDecimal(0));

        // The requested amount is the rounded item subtotal plus rounded shipping: 90.50 + 30.00 =
        // 120.50 in the example above. The intent is to authorize the payment, not to capture it
        // at once.
        PayPalPayment payment = new PayPalPayment(
                total.add(shippingAmount),
                currencyCode,
                "MisaRo",
                PayPalPayment.PAYMENT_INTENT_AUTHORIZE);
        payment.items(orderItems);
        payment.paymentDetails(paymentDetails);

        Intent intentPayPal = new Intent(getActivity(), PaymentActivity.class);
        intentPayPal.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, ApplicationData.getPayPalConfig());
        intentPayPal.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);
        startActivityForResult(intentPayPal, REQUEST_CODE_PAYPAL_PAYMENT);
    }

    /**
     * Sends the PayPal confirmation to the server with the order id, currency and amount. It runs
     * from the resume queue after the PayPal screen returns.
     */
    public void callPayPalPayment() {
        showProgress();

        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", currentOrderId);
        params.put("currency", currencyCode);
        params.put("amount", String.valueOf(grandTotal));
        params.put("paypal", paypalConfirmation);

        OrderAPIManager.getInstance().completePayPalPayment(params, new BxoRestCallback<SuccessResult>() {
            @Override
            public void onSuccess(SuccessResult result) {
                hideProgress();
                // A response with status false shows the server message with retry and call
                // options. The last order is refreshed either way, without touching progress
                // again.
                if (!result.status) {
                    showErrorDialog(result.message);
                }
                checkLastOrderStatus(false);
            }

            @Override
            public void onError(RuntimeException error, RetrofitError retrofitError) {
                hideProgress();
                showError();
                checkLastOrderStatus(false);
            }

            @Override
            public void onTokenExpired() {
            }
        });
    }

    /**
     * Dispatches results from PayPal, the Braintree drop-in and the comment screen. Payment
     * completion is queued rather than run here, so it starts only when resumeFragment drains the
     * queue while the fragment is visible.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The completed-order panel sees every result first, whatever the request code.
        shareOrderView.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PAYPAL_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // A confirmed payment is kept as JSON for callPayPalPayment. A missing
                // confirmation or a non-OK result skips completion and only refreshes the last
                // order.
                PaymentConfirmation confirm = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                if (confirm != null) {
                    paypalConfirmation = confirm.toJSONObject().toString();
                    mResumeRunnableQueue.put(mResumeRunnableQueue.size(), new Runnable() {
                        @Override
                        public void run() {
                            callPayPalPayment();
                        }
                    });
                } else {
                    checkLastOrderStatus(false);
                }
            } else {
                checkLastOrderStatus(false);
            }
        } else if (requestCode == REQUEST_CODE_BRAINTREE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // The nonce is read from the drop-in result extra. Its string form is captured now
                // because the request runs later from the queue.
                PaymentMethodNonce nonce = data.getParcelableExtra("com.braintreepayments.api.dropin.EXTRA_PAYMENT_METHOD_NONCE");
                final String nonceString = nonce.getNonce();
                mResumeRunnableQueue.put(mResumeRunnableQueue.size(), new Runnable() {
                    @Override
                    public void run() {
                        // Shows progress, sends the order id and nonce to complete the card
                        // payment, and lets either outcome hide progress through
                        // checkLastOrderStatus(true).
                        showProgress();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("orderId", currentOrderId);
                        params.put("nonce", nonceString);
                        OrderAPIManager.getInstance().completeCardPayment(params, new BxoRestCallback<SuccessResult>() {
                            @Override
                            public void onSuccess(SuccessResult result) {
                                checkLastOrderStatus(true);
                            }

                            @Override
                            public void onError(RuntimeException error, RetrofitError retrofitError) {
                                checkLastOrderStatus(true);
                            }

                            @Override
                            public void onTokenExpired() {
                            }
                        });
                    }
                });
            } else {
                checkLastOrderStatus(false);
            }
        } else {
            // Results from the comment screen: DELETE_COMMENT clears the note, ADD_COMMENT shows
            // the note passed in the intent action.
            if (resultCode == CommentActivity.DELETE_COMMENT) {
                mComment = "";
                // Clearing the note hides the comment row and its label and shows the add-note
                // control again; this needs the fragment view to exist.
                getView().findViewById(R.id.comment).setVisibility(View.GONE);
                getView().findViewById(R.id.leave_note_label).setVisibility(View.GONE);
                getView().findViewById(R.id.add_note).setVisibility(View.VISIBLE);
            } else if (resultCode == CommentActivity.ADD_COMMENT) {
                View commentView = getView().findViewById(R.id.comment);
                commentView.setVisibility(View.VISIBLE);
                getView().findViewById(R.id.add_note).setVisibility(View.GONE);
                getView().findViewById(R.id.leave_note_label).setVisibility(View.VISIBLE);
                // The note text comes back in the result intent's action string and is shown in
                // the comment row's street field with the alias label hidden.
                mComment = data.getAction();
                commentView.findViewById(R.id.alias).setVisibility(View.GONE);
                ((TextView) commentView.findViewById(R.id.street)).setText(mComment);
            }
        }
    }

    /**
     * Shows the server's message with three choices: try again reruns submit from the start while
     * the view exists, call dials the store, and cancel closes the dialog. Nothing is shown while
     * detached.
     */
    private void showErrorDialog(String message) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.order_error_title);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.order_error_try_again, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    View v = getView();
                    if (v != null) {
                        submit();
                    }
                }
            });
            builder.setNeutralButton(R.string.order_error_call, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    IntentUtils.makeCall(CheckoutFragment.this, AppShared.getStore().phone);
                }
            });

            builder.setNegativeButton(R.string.cancel, null);
            builder.create().show();
        }
    }

    /**
     * Same choices as showErrorDialog, but with the fixed order-error message instead of a server
     * text.
     */
    private void showError() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.order_error_title);
            builder.setMessage(R.string.order_error_message);
            builder.setPositiveButton(R.string.order_error_try_again, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    View v = getView();
                    if (v != null) {
                        submit();
                    }
                }
            });
            builder.setNeutralButton(R.string.order_error_call, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    IntentUtils.makeCall(CheckoutFragment.this, AppShared.getStore().phone);
                }
            });

            builder.setNegativeButton(R.string.cancel, null);
            builder.create().show();
        }
    }

    /**
     * Offers cancel, a call to the store, or "use another card". That last choice clicks the card
     * row and then the submit button through the activity's views, so it needs both views in the
     * activity's hierarchy.
     */
    private void showAlertViewPaymentMethod() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setMessage(getString(R.string.your_cc_is_not_supported));
        alert.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alert.setNeutralButton(getString(R.string.dialog_assistance_call_us), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                IntentUtils.makeCall(getActivity(), AppShared.getStore().phone);
                dialog.dismiss();
            }
        });

        alert.setPositiveButton(getString(R.string.use_another_card), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().findViewById(R.id.payment_card).performClick();
                getActivity().findViewById(R.id.submit).performClick();
                dialog.dismiss();
            }
        });
        alert.create();
        alert.show();
    }

    /**
     * Unknown-error variant with only cancel and a call to the store.
     */
    private void showAlertViewPaymentError() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setMessage(getString(R.string.payment_cc_unknownError));
        alert.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert.setPositiveButton(getString(R.string.dialog_assistance_call_us), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                IntentUtils.makeCall(getActivity(), AppShared.getStore().phone);
                dialog.dismiss();
            }
        });
        alert.create();
        alert.show();
    }

    @Override
    public void onDestroyView() {
        // Stops the PayPal service started in startPayPalPayment; stopService on a service that is
        // not running has no effect.
        getActivity().stopService(new Intent(getActivity(), PayPalService.class));
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Removes both Realm listeners before closing the instance opened in bindViews; a close
        // failure is logged, not thrown.
        super.onDestroy();
        cartCollection.removeAllChangeListeners();
        addresses.removeAllChangeListeners();
        try {
            realm.close();
        } catch (Exception e) {
            Log.e(TAG, "Realm close error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // Pauses the completed-order panel before the fragment pauses, matching the onResume
        // forwarding in resumeFragment.
        shareOrderView.onPause();
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Together with the check in onResume, resumeFragment runs when the fragment is both
        // resumed and visible, whichever of the two happens last.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) { // fragment is visible and have been created
            resumeFragment();
        }
    }

    /**
     * Empty body; card nonces in this class are read from the drop-in result in onActivityResult.
     */
    @Override
    public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
    }

}
