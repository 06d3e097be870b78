/*
 * Hosts the app's three bottom tabs (catalog, cart, profile) and swaps the fragment in one
 * container as the RadioGroup selection changes. A Realm change listener keeps the cart badge in
 * step with the stored cart, and location results or a store switch reset the screen back to the
 * catalog. Once a store is known, setupViews picks the opening tab from preference flags, shows a
 * server popup and a new-coupon dialog at most once, and fetches the cart. Answers from WeChat
 * arrive through the static WXEntryActivity.messageResp field, which onResume and onPostResume
 * read and clear after a product share or a mini-program or subscribe request.
 */
package com.misaro.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaro.app.adapter.ProfilePagerAdapter;
import com.misaro.app.model.BxoCart;
import com.misaro.app.model.Coupon;
import com.misaro.app.model.LoyaltyResponse;
import com.misaro.app.model.Popup;
import com.misaro.app.model.ProductShareItem;
import com.misaro.app.model.RealmCart;
import com.misaro.app.model.RealmCartItem;
import com.misaro.app.model.Store;
import com.misaro.app.network.BXOAppAPIManager;
import com.misaro.app.network.BxoRestCallback;
import com.misaro.app.network.CartAPIManager;
import com.misaro.app.network.LocationGetter;
import com.misaro.app.network.UserAccountAPIManager;
import com.misaro.app.ui.LocationActivity;
import com.misaro.app.ui.LocationActivity_;
import com.misaro.app.ui.fragment.CartFragment;
import com.misaro.app.ui.fragment.CatalogFragment_;
import com.misaro.app.ui.fragment.NewCouponDialog_;
import com.misaro.app.ui.fragment.PopupDialog_;
import com.misaro.app.ui.fragment.ProfileFragment;
import com.misaro.app.ui.fragment.XOPointFragment;
import com.misaro.app.utils.AppPrefs_;
import com.misaro.app.utils.StoreLocatorHelper;
import com.misaro.app.wxapi.WXEntryActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.skyfishjy.library.RippleBackground;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import retrofit.RetrofitError;

/**
 * Listens to its own tab group and to LocationGetter results. The views it uses are bound in
 * setupViews, so the listeners and tab methods expect that to have run first.
 */
public class CatalogActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, LocationGetter.OnResultListener {
    private static final String TAG = CatalogActivity.class.getSimpleName();

    /**
     * How long, in milliseconds, the ripple behind the badge runs after the cart quantity changes.
     */
    private static final int DELAY_ANIMATION_TIME = 1000;
    /**
     * Compared with the result code, not the request code, in onActivityResult. Any child activity
     * that finishes with code 2 switches to the cart tab.
     */
    private static final int OPEN_CART = 2;
    private RadioGroup group;
    private TextView badge;

    private RippleBackground rippleBackground;
    /**
     * Async Realm query held as a field so its change listener stays registered until onDestroy
     * removes it.
     */
    private RealmResults<RealmCart> cartCollection;
    /**
     * True while the cart fragment is shown. onBackPressed then returns to the catalog instead of
     * leaving the activity.
     */
    private boolean cartFragment = false;
    protected LocationGetter locationGetter;
    /**
     * Request code for every LocationActivity this activity starts.
     */
    private static final int LOCATION_REQUEST = 1001;
    protected AppPrefs_ prefs;
    /**
     * Result codes that onLocationActivityResult acts on. Code 2 here has the same value as
     * OPEN_CART.
     */
    public static final int RESULT_SHUTDOWN = 2;
    public static final int RESULT_STORE_SWITCHED = 11;
    private static final int STORE_BANNER_DISPLAY_DELAY = 500;
    /**
     * Duration, in milliseconds, of the banner's slide in and of its slide out.
     */
    private static final int STORE_BANNER_ANIM_DURATION = 300;
    private static final int STORE_BANNER_DISPLAY_DURATION = 3000;
    protected View storeBanner;
    protected TextView storeNameTextView;
    /**
     * True only during the synchronous group.check in gotoPointsTab, so onCheckedChanged can tell
     * that profile should open on the points page.
     */
    private boolean openPoints = false;
    private ProductShareItem productShareItem;
    private Realm realm;
    /**
     * Set when this activity sends a share to WeChat. A type-2 answer is consumed in onResume only
     * while this is non-null.
     */
    private String wechatShareType;
    /**
     * Becomes true after the first successful loyalty call, after which showCouponPopup does
     * nothing.
     */
    private Boolean successCallNewCoupons = false;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        logUser();
        // The extra is copied into default preferences, or removed when absent, so openDefaultTab
        // sees only the intent that arrived most recently.
        if (intent != null) {
            if (intent.getStringExtra("notif_tracking_order") != null) {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putString("notif_tracking_order", intent.getStringExtra("notif_tracking_order")).apply();
            } else {
                PreferenceManager.getDefaultSharedPreferences(this).edit().remove("notif_tracking_order").apply();
            }
        }
        // Re-runs the tab choice so a notification that opens an existing instance still lands on
        // the right tab.
        openDefaultTab();
    }

    private void bxoPlatformUpgradeRegister() {
        // apply writes the flag asynchronously. A read right after the edit still sees it in
        // memory.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("pref_share_platform_two", true).apply();
    }

    @Deprecated
    public void updateBadge() {

    }


    /**
     * Opens the default Realm and starts an async query for all carts. The results start out empty
     * and load later, and the listener fires once they load and again on every change to a cart.
     * Any failure is only logged, which leaves cartCollection null; onDestroy checks for that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            realm = Realm.getDefaultInstance();
            cartCollection = realm.where(RealmCart.class).findAllAsync();
            cartCollection.addChangeListener(realmChangeListener);
        } catch (Exception e) {
            Log.e(TAG, "Error:  " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are removed before the Realm closes, so none fires against a closed instance.
        if (cartCollection != null) cartCollection.removeAllChangeListeners();
        if (realm != null) realm.close();
    }

    /**
     * Sums getQty over the items of the first cart only. For example, items with quantities 2 and
     * 3 show "5". A total of 0 makes the badge INVISIBLE, so the tab layout keeps its place.
     * Errors, such as a badge not bound yet, are swallowed.
     */
    private RealmChangeListener<RealmResults<RealmCart>> realmChangeListener = results -> {
        try {
            int cartQty = 0;

            if (results.size() > 0) {
                RealmCart cart = results.first();
                for (RealmCartItem i : cart.getItems()) {
                    cartQty += i.getQty();
                }
            }

            if (cartQty == 0) {
                badge.setVisibility(View.INVISIBLE);
            } else {
                badge.setVisibility(View.VISIBLE);
                badge.setText(Integer.toString(cartQty));

                // Each non-zero update starts the ripple and stops it after DELAY_ANIMATION_TIME.
                rippleBackground.startRippleAnimation();

                rippleBackground.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rippleBackground.stopRippleAnimation();
                    }
                }, DELAY_ANIMATION_TIME);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    /**
     * Picks the tab in priority order: a pending tracking order opens the cart, open_my_account
     * opens the profile, OPEN_XOPOINTS_SCREEN opens the profile's points page, and otherwise the
     * catalog opens. RadioGroup.check does not call the listener when the id is already checked,
     * so each branch calls onCheckedChanged itself in that case. For example, if the cart tab is
     * already current when a tracking order arrives, the cart fragment is still rebuilt.
     */
    private void openDefaultTab() {
        String trackingOrder = PreferenceManager.getDefaultSharedPreferences(CatalogActivity.this).getString("notif_tracking_order", null);
        int currentTab = group.getCheckedRadioButtonId();
        if (trackingOrder != null) {
            group.check(R.id.cart_tab);
            if (currentTab == R.id.cart_tab) {
                onCheckedChanged(group, R.id.cart_tab);
            }
        } else {
            boolean openMyAccount = PreferenceManager.getDefaultSharedPreferences(CatalogActivity.this).getBoolean("open_my_account", false);
            boolean openXOPointsScreen = PreferenceManager.getDefaultSharedPreferences(CatalogActivity.this).getBoolean("OPEN_XOPOINTS_SCREEN", false);
            if (openMyAccount) {
                group.check(R.id.profile_tab);
                if (currentTab == R.id.profile_tab) {
                    onCheckedChanged(group, R.id.profile_tab);
                }
            } else if (openXOPointsScreen) {
                gotoPointsTab();
                if (currentTab == R.id.profile_tab) {
                    onCheckedChanged(group, R.id.profile_tab);
                }
            } else {
                group.check(R.id.catalog_tab);
                if (currentTab == R.id.catalog_tab) {
                    onCheckedChanged(group, R.id.catalog_tab);
                }
            }
        }
    }

    /**
     * Runs in this order: initData, then the early exit when restartAppIfNeeded reports true, then
     * the location request, then view binding. Views are bound before openDefaultTab, which reads
     * group.
     */
    protected void setupViews() {
        initData();

        if (restartAppIfNeeded()) {

            return;
        }

        // Request location.
        // If location was granted, don't need to start activity to get location permission and get current location.
        if (AppShared.getStore() != null && (!AppShared.getStore().isDemo || StoreLocatorHelper.isLocationPermissionGranted(this))) {
            locationGetter.requestAMapLocation(this, this);
        } else {
            // Reached when no store is known yet, or when the store is a demo and location
            // permission is missing. LocationActivity asks for permission and returns under
            // LOCATION_REQUEST.
            startActivityForResult(LocationActivity_.intent(this).state(LocationActivity.State.REQUEST_LOCATION).get(), LOCATION_REQUEST);
        }

        group = ((RadioGroup) findViewById(R.id.tab_switcher));
        group.setOnCheckedChangeListener(this);

        badge = findViewById(R.id.badge);
        rippleBackground = findViewById(R.id.animation_layer);

        // The popup, the tab choice and the coupons all need a store, so they wait until one is
        // known.
        if (AppShared.getStore() != null) {
            requestPopup();
            openDefaultTab();
            showCouponPopup();
        }

        // The cart response is only logged here. The badge is driven by the Realm listener.
        CartAPIManager.getInstance().getCart(new BxoRestCallback<BxoCart>() {
            @Override
            public void onError(RuntimeException error, RetrofitError retrofitError) {
                Log.e(TAG, "getCart Error: " + retrofitError);
            }

            @Override
            public void onSuccess(BxoCart cart) {
                Log.v(TAG, "getCart: " + cart.cartId);
            }

            @Override
            public void onTokenExpired() {

            }
        });
    }

    /**
     * Skipped for demo stores and for store id -1. Otherwise the store id and current coordinates
     * are sent, and any popup returned is shown once per id. For example, popup 42 is shown and
     * "42" is added to storedEvents, so a later response with id 42 is ignored.
     */
    private void requestPopup() {
        if (AppShared.getStore().isDemo || AppShared.getStoreId() == -1) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("store_id", AppShared.getStoreId());
        params.put("lat", AppShared.getLatitude());
        params.put("lng", AppShared.getLongitude());

        BXOAppAPIManager.getInstance().getPopup(params, new BxoRestCallback<Popup>() {
            @Override
            public void onError(RuntimeException error, RetrofitError retrofitError) {
            }

            @Override
            public void onSuccess(Popup popup) {
                try {
                    // getOr falls back to an empty set when nothing is stored. The set is updated
                    // and written back with put below.
                    Set<String> popups = prefs.storedEvents().getOr(new HashSet<>());
                    if (popup != null && !popups.contains("" + popup.id)) {
                        // New popup.
                        PopupDialog_.builder().popup(popup).build().show(getSupportFragmentManager(), "popup_dialog");

                        // Save to prefs.
                        popups.add("" + popup.id);
                        prefs.storedEvents().put(popups);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onTokenExpired() {
            }
        });
    }

    /**
     * RESULT_SHUTDOWN closes the activity. RESULT_STORE_SWITCHED resets the tabs to the catalog,
     * shows the welcome banner and asks again for the popup and coupons for the new store. Any
     * other code does nothing.
     */
    protected void onLocationActivityResult(int resultCode) {
        if (resultCode == RESULT_SHUTDOWN) {
            finish();
        } else if (resultCode == RESULT_STORE_SWITCHED) {
            String storeName = AppShared.getStore().storeName;
            String switchedLogMessage = TextUtils.isEmpty(storeName)
                    ? "Store is switched"
                    : "Store is switched to: " + storeName;
            Log.d(TAG, switchedLogMessage);

            reset();
            showStoreBanner();
            requestPopup();
            showCouponPopup();
        }
    }

    /**
     * Not shown for demo stores. The banner starts one size_50 height above its place, with a
     * negative top margin, and slides down to margin 0 over 300 ms. With a 50 px margin, an
     * interpolated time of 0.5 gives a margin of -25.
     */
    protected void showStoreBanner() {
        Store store = AppShared.getStore();
        if (store.isDemo) {
            return;
        }

        String storeNameTxt = getString(R.string.store_locator_home_welcome_fmt, store.storeName);
        storeNameTextView.setText(storeNameTxt);

        final int margin = (int) getResources().getDimension(R.dimen.size_50);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) storeBanner.getLayoutParams();
        params.topMargin = -margin;
        storeBanner.setLayoutParams(params);
        storeBanner.setVisibility(View.VISIBLE);

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) storeBanner.getLayoutParams();
                params.topMargin = -(int) (margin * (1 - interpolatedTime));
                storeBanner.setLayoutParams(params);
            }
        };
        a.setDuration(STORE_BANNER_ANIM_DURATION);
        a.setInterpolator(new AccelerateDecelerateInterpolator());
        storeBanner.startAnimation(a);
        hideStoreBanner();
    }

    /**
     * The reverse of the slide in: the margin goes from 0 to -size_50, and the banner becomes
     * INVISIBLE when the animation ends.
     */
    protected void hideStoreBanner() {
        final int margin = (int) getResources().getDimension(R.dimen.size_50);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) storeBanner.getLayoutParams();
                params.topMargin = -(int) (margin * interpolatedTime);
                storeBanner.setLayoutParams(params);
            }
        };
        a.setDuration(STORE_BANNER_ANIM_DURATION);
        a.setInterpolator(new AccelerateDecelerateInterpolator());
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                storeBanner.setVisibility(View.INVISIBLE);
            }
        });
        storeBanner.startAnimation(a);
    }

    /**
     * Opens the tab through onCheckedChanged only when the id differs from the current selection.
     */
    public void setTabChecked(int tab) {
        group.check(tab);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Posted so that it runs after layout, when the button and badge sizes are known.
        badge.post(new Runnable() {

            @Override
            public void run() {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) badge.getLayoutParams();

                RadioButton btn = findViewById(R.id.cart_tab);
                // Index 1 of getCompoundDrawables is the top drawable, so the cart tab is expected
                // to have its icon on top.
                Drawable icon = btn.getCompoundDrawables()[1];
                int iconHeight = icon.getBounds().height();
                // Pads each tab so its icon sits vertically centered. A 120 px button with a 60 px
                // icon gets 30 px of top padding.
                int padding = (btn.getHeight() - iconHeight) / 2;
                btn.setPadding(0, padding, 0, 0);
                findViewById(R.id.catalog_tab).setPadding(0, padding, 0, 0);
                findViewById(R.id.profile_tab).setPadding(0, padding, 0, 0);

                // Puts the badge on the icon's upper right. For a 200 x 120 button, a 30 x 30
                // badge and no group padding, the right margin is 96 - 30 = 66 and the top margin
                // is 62 - 30 = 32.
                lp.rightMargin = (int) (btn.getWidth() * 0.48f) - badge.getWidth() + group.getPaddingRight();
                lp.topMargin = (int) (btn.getHeight() * 0.52f) - badge.getHeight();
                badge.setLayoutParams(lp);
            }
        });
        // WeChat results arrive through this static field. Each handled type is cleared so it is
        // processed only once. Other types are left in place, and so is the answer to a message
        // this activity did not send: the fragment that shared reads it as it resumes, and
        // onPostResume drops one that none took.
        if (WXEntryActivity.messageResp != null) {
            Log.v("WXEntryActivity", "TYPE:" + WXEntryActivity.messageResp);
            // 2: send message to WeChat
            if (WXEntryActivity.messageResp.getType() == 2 && wechatShareType != null) {
                if (WXEntryActivity.messageResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    final SendMessageToWX.Resp resp = (SendMessageToWX.Resp) WXEntryActivity.messageResp;
                }
                wechatShareType = null;
                WXEntryActivity.messageResp = null;
            // 19: launch mini program
            } else if (WXEntryActivity.messageResp.getType() == 19) {
                if (WXEntryActivity.messageResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    final WXLaunchMiniProgram.Resp resp = (WXLaunchMiniProgram.Resp) WXEntryActivity.messageResp;
                }
                WXEntryActivity.messageResp = null;
            // 18: subscribe message
            } else if (WXEntryActivity.messageResp.getType() == 18) {
                // Only a successful subscribe is reported, with the template id, the open id and
                // the context "banner". The server's reply is ignored.
                if (WXEntryActivity.messageResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    final SubscribeMessage.Resp resp = (SubscribeMessage.Resp) WXEntryActivity.messageResp;
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("context", "banner");
                    params.put("templateId", resp.templateID);
                    params.put("openId", resp.openId);
                    UserAccountAPIManager.getInstance().messageSubscribe(params, new BxoRestCallback<String>() {
                        @Override
                        public void onError(RuntimeException error, RetrofitError retrofitError) {
                        }

                        @Override
                        public void onSuccess(String str) {
                        }

                        @Override
                        public void onTokenExpired() {

                        }
                    });
                }
                WXEntryActivity.messageResp = null;
            }
        }
    }

    /**
     * Runs after the fragments have resumed, so any send answer still left was taken by none of
     * them and is dropped.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (WXEntryActivity.messageResp != null && WXEntryActivity.messageResp.getType() == 2) {
            WXEntryActivity.messageResp = null;
        }
    }

    /**
     * After a 1700 ms pause on a new thread, asks for usable coupons. Every coupon with a code is
     * recorded as viewed, and the dialog shows the last coupon in array order whose code was not
     * already viewed. For example, coupons A, B, C with A viewed show C and save A, B, C. Until a
     * call succeeds, each call starts another thread.
     */
    public void showCouponPopup() {
        if (successCallNewCoupons) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1700);
                    Log.v("NewCouponDialog", "begin loading");
                    HashMap<String, Boolean> params = new HashMap<>();
                    params.put("usableOnly", true);
                    UserAccountAPIManager.getInstance().getCustomerLoyaltyStatus(params, new BxoRestCallback<LoyaltyResponse>() {
                        @Override
                        public void onError(RuntimeException error, RetrofitError retrofitError) {
                        }

                        @Override
                        public void onSuccess(LoyaltyResponse loyaltyResponse) {
                            // Assumes the response carries loyaltyInfo with a coupons array. A
                            // null there throws inside the callback.
                            final Coupon[] coupons = loyaltyResponse.loyaltyInfo.coupons;

                            successCallNewCoupons = true;
                            Log.v("NewCouponDialog", "success");
                            Coupon lastCoupon = null;
                            ArrayList<String> viewedCoupons = AppShared.getViewedCoupons();

                            ArrayList<String> codes = new ArrayList<>();
                            for (Coupon c : coupons) {
                                if (com.misaro.app.utils.TextUtils.isNotEmpty(c.code)) {
                                    codes.add(c.code);

                                    // Pop-up not viewed coupons.
                                    if (viewedCoupons == null || !viewedCoupons.contains(c.code)) {
                                        lastCoupon = c;
                                    }
                                }
                            }

                            if (lastCoupon != null) {
                                Log.v("NewCouponDialog", "has lastCoupon");
                                final Coupon cp = lastCoupon;
                                // The dialog is shown on the UI thread, and a failure to show it,
                                // for example after the activity has gone, is only printed.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Show the last one.
                                            NewCouponDialog_.builder().coupon(cp).build().show(getSupportFragmentManager(), "coupon_dialog");
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                });
                            }

                            // Save viewed coupons.
                            AppShared.saveViewedCoupons(codes);

                            AppShared.saveCoupons(loyaltyResponse.loyaltyInfo.coupons);
                        }

                        @Override
                        public void onTokenExpired() {
                        }
                    });
                } catch (InterruptedException e) {
                    // An interrupted pause skips the request, and successCallNewCoupons stays
                    // false.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Every opened tab first restores the normal tab bar and clears the back stack, so the new
     * fragment becomes the only entry in the container.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // RadioGroup.check also reports the tab it unchecks; only the checked tab is opened.
        if (!((RadioButton) group.findViewById(checkedId)).isChecked()) {
            return;
        }
        resetTabs();
        emptyBackStack();
        if (checkedId == R.id.cart_tab) {
            cartFragment = true;
            replaceFragment(new CartFragment(), R.id.container);
        } else if (checkedId == R.id.catalog_tab) {
            cartFragment = false;
            replaceFragment(CatalogFragment_.builder().build(), R.id.container);
        } else if (checkedId == R.id.profile_tab) {
            cartFragment = false;
            ProfileFragment fragment = new ProfileFragment();
            Bundle bundle = null;
            if (openPoints) {
                // Clears the flag so that a later openDefaultTab does not send the user back to
                // the points page.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("OPEN_XOPOINTS_SCREEN", false).apply();

                bundle = new Bundle();
                // The profile fragment reads this ordinal to pick its starting page.
                bundle.putInt("ProfileFragment_default_page", ProfilePagerAdapter.Pages.PROFILE_PAGE_XOP.ordinal());
            }

            replaceFragment(fragment, R.id.container, bundle);
        }
    }

    /**
     * From the cart, back switches to the catalog tab, and onCheckedChanged then clears
     * cartFragment.
     */
    @Override
    public void onBackPressed() {
        if (cartFragment) {
            setTabChecked(R.id.catalog_tab);
        } else {
            super.onBackPressed();
        }

    }

    public void emptyBackStack() {
        // Pops every back stack entry, the first one included (flag 1 = inclusive).
        getSupportFragmentManager().popBackStack(0, 1);
    }

    /**
     * Undoes setWineTitle: both tabs show again, and the title and share button are hidden.
     */
    public void resetTabs() {
        findViewById(R.id.profile_tab).setVisibility(View.VISIBLE);
        findViewById(R.id.catalog_tab).setVisibility(View.VISIBLE);
        findViewById(R.id.wine_title).setVisibility(View.GONE);
        findViewById(R.id.product_share_button).setVisibility(View.INVISIBLE);
    }

    /**
     * Turns the tab bar into a title bar with a share button. A new click listener is set on every
     * call, and it reads productShareItem when clicked, not when set.
     */
    public void setWineTitle(String title) {
        findViewById(R.id.profile_tab).setVisibility(View.INVISIBLE);
        findViewById(R.id.catalog_tab).setVisibility(View.INVISIBLE);
        TextView telTitle = findViewById(R.id.wine_title);
        telTitle.setVisibility(View.VISIBLE);
        findViewById(R.id.product_share_button).setVisibility(View.VISIBLE);
        telTitle.setText(title);

        findViewById(R.id.product_share_button).setOnClickListener(view -> {
            // Nothing is shared until setShareParams has supplied an item. Sharing also needs the
            // thumbnail to load at 200x200 and WeChat to be installed.
            if (productShareItem != null) {
                // A WeChat API object is created and registered with the app id from resources on
                // each click.
                IWXAPI api = WXAPIFactory.createWXAPI(this, getString(R.string.wechat_id), true);
                api.registerApp(getString(R.string.wechat_id));
                // The thumbnail loads off the UI thread, and the dialog opens once it is there.
                ImageLoader.getInstance().loadImage(productShareItem.getImageUrl(), new ImageSize(200, 200), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap img) {
                        if (img != null && api.isWXAppInstalled()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(CatalogActivity.this);
                            builder.setTitle(getString(R.string.order_share_wechat_how));

                            WXWebpageObject webPage = new WXWebpageObject();
                            webPage.webpageUrl = productShareItem.getLinkUrl();
                            WXMediaMessage msg = new WXMediaMessage(webPage);
                            msg.title = productShareItem.getTitle();
                            msg.description = productShareItem.getDetail();
                            msg.setThumbImage(img);
                            msg.mediaObject = webPage;

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            // A fresh nonce identifies this request. The same req serves whichever
                            // option the user picks.
                            req.transaction = com.misaro.app.utils.TextUtils.getNonce();

                            // which is the index into R.array.wechat_sharing_method. Option 0
                            // posts a web page to the timeline, option 1 sends a mini-program card
                            // to a chat, option 2 sends nothing, and option 3 only dismisses.
                            builder.setItems(R.array.wechat_sharing_method, (dialog, which) -> {
                                switch (which) {
                                    case 0:
                                        req.message = msg;
                                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                        api.sendReq(req);
                                        // Recorded so that onResume consumes the send answer for
                                        // this share.
                                        wechatShareType = XOPointFragment.MOMENT;
                                        dialog.dismiss();
                                        break;
                                    case 1:
                                        // The id is URL-encoded into the scene parameter. Id 57
                                        // gives "pages/detail/detail?scene=id%3D57".
                                        String path = "id=" + productShareItem.getId();
                                        String path_new = Uri.encode(path);
                                        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                                        miniProgramObj.webpageUrl = productShareItem.getLinkUrl();
                                        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
                                        miniProgramObj.path = "pages/detail/detail?scene=" + path_new;
                                        miniProgramObj.withShareTicket = true;
                                        miniProgramObj.miniprogramType = 0;
                                        // The title, description and thumbnail of msg are reused,
                                        // and only its media object is swapped for the
                                        // mini-program.
                                        msg.mediaObject = miniProgramObj;

                                        req.message = msg;
                                        req.scene = SendMessageToWX.Req.WXSceneSession;
                                        api.sendReq(req);
                                        wechatShareType = XOPointFragment.MESSAGE;
                                        dialog.dismiss();
                                        break;
                                    case 2:
                                        break;
                                    case 3:
                                        dialog.dismiss();
                                        break;
                                    default:
                                }
                            });
                            builder.show();
                        }
                    }
                });
            }
            Log.v("CatalogActivity", "product share button clicked" + productShareItem);
        });
    }

    /**
     * Must be called before the share button is tapped, or the tap shares nothing.
     */
    public void setShareParams(ProductShareItem item) {
        productShareItem = item;
    }

    /**
     * Only the result code is checked, so a result of OPEN_CART from any started activity switches
     * to the cart tab.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == OPEN_CART) {
            setTabChecked(R.id.cart_tab);
        }
    }

    /**
     * Its result comes back under LOCATION_REQUEST, like the one started in setupViews.
     */
    public void showLocationActivity(LocationActivity.Source source) {
        startActivityForResult(LocationActivity.newInstance(this, source), LOCATION_REQUEST);
    }

    /**
     * A demo store opens LocationActivity in the out-of-service state and leaves the screen as it
     * is. A store with a different id shows the welcome banner and resets to the catalog. The same
     * store changes nothing.
     */
    @Override
    public void onNewResult(Store oldStore, Store newStore) {
        // Update data.
        CatalogActivity catalogActivity = CatalogActivity.this;

        boolean needReset = false;
        if (newStore.isDemo) {
            LocationActivity_.intent(catalogActivity).state(LocationActivity.State.OUT_OF_SERVICE).start();
        } else if (oldStore.storeId != newStore.storeId) {
            // Store has changed
            needReset = true;

            if (!newStore.isDemo) {
                showStoreBanner();
            }
        }

        if (needReset) {
            // Reset will get the latest data.
            reset();
        }
    }



    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * openPoints is reset right after check returns. onCheckedChanged runs during check, so only a
     * real change of tab opens the points page.
     */
    public void gotoPointsTab() {
        openPoints = true;
        setTabChecked(R.id.profile_tab);
        openPoints = false;
    }

    /**
     * Shows the cart without checking the cart radio button, so the tab selection stays where it
     * was.
     */
    public void goToCartTab() {
        cartFragment = true;
        replaceFragment(new CartFragment(), R.id.container);
    }

    @Override
    public void onLocationUpdated(Location location) {
    }

    @Override
    public void onLocationError() {
    }

    @Override
    public void onLocationTimeout() {
    }

    /**
     * Returns to the catalog with a clean back stack. The explicit replace gives a fresh catalog
     * even when the catalog tab was already checked, a case where check reports nothing. The cart
     * is then fetched again, and its result is only logged.
     */
    protected void reset() {
        resetTabs();
        emptyBackStack();
        group.check(R.id.catalog_tab);
        replaceFragment(CatalogFragment_.builder().build(), R.id.container);

        CartAPIManager.getInstance().getCart(new BxoRestCallback<BxoCart>() {
            @Override
            public void onError(RuntimeException error, RetrofitError retrofitError) {
                Log.e(TAG, "getCart Error: " + retrofitError);
            }

            @Override
            public void onSuccess(BxoCart cart) {
                Log.e(TAG, "getCart: " + cart.cartId);
            }

            @Override
            public void onTokenExpired() {

            }
        });
    }
}
