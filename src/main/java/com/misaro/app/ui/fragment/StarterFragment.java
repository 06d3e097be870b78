/*
 * Runs the startup screen, from loading store data to picking a login method. bindView reads the
 * fragment arguments and caches the app version, locale and screen size in libFile. It then starts
 * a force-update check and loadStoreList, which fetches the store list and then the details of the
 * saved store before startLogin shows the enter button. If either network step fails, showRetry
 * shows the error view, and the retry click runs loadStoreList again. A click on enter fetches the
 * customer, shows the login choices or opens the catalog, and the Facebook and WeChat buttons
 * start their SDK flows. The WeChat authorization code reaches this fragment through the static
 * accessToken, which onResume uses up and exchanges for a session or a temporary user.
 */
package com.misaro.app.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.misaro.app.AppShared;
import com.misaro.app.BaseActivity;
import com.misaro.app.CatalogActivity_;
import com.misaro.app.IntentUtils;
import com.misaro.app.R;
import com.misaro.app.model.Address;
import com.misaro.app.model.Customer;
import com.misaro.app.model.ForceUpdate;
import com.misaro.app.model.RealmCustomer;
import com.misaro.app.model.Store;
import com.misaro.app.model.StoreInfo;
import com.misaro.app.model.TempUser;
import com.misaro.app.model.TempUserResponse;
import com.misaro.app.network.ApplicationData;
import com.misaro.app.network.BXOAppAPIManager;
import com.misaro.app.network.BxoRestCallback;
import com.misaro.app.network.UserAccountAPIManager;
import com.misaro.app.ui.FontTextView;
import com.misaro.app.utils.TextUtils;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit.RetrofitError;

/**
 * Fragment containing the login options.
 */
public class StarterFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "StarterFragment";
    /**
     * Key in the default shared preferences for the saved password; the enter click also logs
     * whether this key is present.
     */
    public static final String PASSWORD = "password";
    protected View buttons;
    protected View retrievingView;
    protected ProgressBar progressBar;
    protected View enter;
    private View error;
    protected View wechatButton;
    protected FontTextView retry;
    private ImageView promoImage;
    private View bottlesLogo;
    private CallbackManager callbackManager;
    /**
     * Taken from the "force_update" fragment argument in bindView.
     */
    private boolean forceUpdate = false;
    /**
     * Taken from the "from_logout" fragment argument in bindView.
     */
    private boolean fromLogout = false;
    /**
     * Installed version code, set in bindView before checkForceUpdate sends it and compares it
     * with the server's latest. It stays 0 if the package lookup fails.
     */
    private int versionCode;
    /**
     * Email and password loaded from preferences in bindView. When both are empty,
     * getCustomerDetail records the session as a social login instead of saving credentials.
     */
    private String email = "";
    private String password = "";

    /**
     * Static, so code outside this fragment can pass in a WeChat authorization code. onResume
     * copies it and resets it to "" so a later resume never sends the same code twice.
     */
    public static String accessToken = "";

    /**
     * Wires the views, captures device info and starts both the force-update check and the store
     * loading. It needs getView() to be non-null, so it must run after the fragment's view exists.
     */
    protected void bindView() {
        View view = getView();

        // A tap anywhere on the root view acts as a tap on enter, but only once startLogin has
        // made enter visible.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (enter.getVisibility() == View.VISIBLE) {
                    enter.callOnClick();
                }
            }
        });
        // Looked up only when not already set, so a view a subclass assigned earlier is kept.
        if (retrievingView == null) {
            retrievingView = view.findViewById(R.id.retrieving_view);
        }

        Bundle args = getArguments();
        if (args != null) {
            forceUpdate = args.getBoolean("force_update", false);
            fromLogout = args.getBoolean("from_logout", false);
        }

        // Same rule as retrievingView. The bar may be absent from the layout, which is why it is
        // null-checked before its drawable is tinted red.
        if (progressBar == null) {
            progressBar = view.findViewById(R.id.progreeBar);
            if (progressBar != null)
                progressBar.getProgressDrawable().setColorFilter(0xffff0000, android.graphics.PorterDuff.Mode.SRC_IN);
        }

        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            versionCode = pInfo.versionCode;
            // Each device value is written only while libFile still holds an empty string, so
            // values cached on an earlier launch are not overwritten.
            if (libFile.getAppVersion().equals("")) {
                libFile.setAppVersion(pInfo.versionName);
            }
            if (libFile.getDeviceLocale().equals("")) {
                libFile.setDeviceLocale(Locale.getDefault().toString());
            }
            if (libFile.getDeviceResolution().equals("")) {
                WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                int width = metrics.widthPixels;

                int height = metrics.heightPixels;
                // Resolution is stored as width*height in pixels, for example 1080 by 1920 gives
                // "1080*1920".
                String deviceResolution = String.valueOf(width).concat("*").concat(String.valueOf(height));
                libFile.setDeviceResolution(deviceResolution);
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Runs after versionCode is filled so the request carries the installed version. It runs
        // in parallel with the store loading below.
        checkForceUpdate();

        buttons = view.findViewById(R.id.buttons);
        error = view.findViewById(R.id.error);
        bottlesLogo = view.findViewById(R.id.bottles_logo);
        promoImage = view.findViewById(R.id.promo_image);

        enter = view.findViewById(R.id.enter);
        enter.setOnClickListener(this);

        retry = view.findViewById(R.id.retry);
        retry.setOnClickListener(this);

        // Stored credentials are read here so getCustomerDetail can later tell a credential login
        // from a social one.
        email = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("email", "");
        password = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(PASSWORD, "");
        PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("social_login", false);

        loadStoreList();
    }

    /**
     * Two-step chain. First it fetches the store list into AppShared, then, if a store id is
     * saved, that store's details. Only after both succeed does it call startLogin. A failure at
     * either step calls showRetry.
     */
    protected void loadStoreList() {
        BXOAppAPIManager.getInstance().getStoreList(new BxoRestCallback<List<StoreInfo>>() {
            @Override
            public void onSuccess(final List<StoreInfo> result) {
                AppShared.setStoreList(result);

                //now continue loading store
                int storeId = AppShared.getStoreId();
                // A store id of -1 means no store is saved, so the details request is skipped and
                // the login choices appear straight away.
                if(storeId != -1) {
                    BXOAppAPIManager.getInstance().getStoreDetailsById(storeId, new BxoRestCallback<Store>() {
                        @Override
                        public void onSuccess(Store store) {
                            //save store details
                            ApplicationData.saveCheckUpdateResult(store);
                            // The promo image depends on the store now held by AppShared, so it
                            // loads only when one is set.
                            if (AppShared.getStore() != null) {
                                setPromoImage();
                            }
                            StarterFragment.this.startLogin();
                        }

                        // Token expiry gets no handling here, so the loading view stays as it is.
                        @Override
                        public void onTokenExpired() {
                        }

                        @Override
                        public void onError(RuntimeException error, RetrofitError retrofitError) {
                            showRetry();
                        }
                    });
                } else {
                    //TODO: continue flow but Store or API url is missing
                    StarterFragment.this.startLogin();
                }
            }

            @Override
            public void onTokenExpired() {
            }

            // A failed list request leaves the flow stopped at the retry view until the user
            // clicks retry.
            @Override
            public void onError(RuntimeException error, RetrofitError retrofitError) {
                showRetry();
            }
        });
    }

    /**
     * Swaps the loading view for the error view and resets the progress bar to 0. onClick's retry
     * case undoes exactly these changes.
     */
    protected void showRetry() {
        error.setVisibility(View.VISIBLE);
        retrievingView.setVisibility(View.INVISIBLE);
        if (progressBar != null) {
            progressBar.setProgress(0);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Loads the current store's promo image into promoImage, with the URL built as the promo base
     * URL plus the store's image path. Nothing loads when the path is empty or the image view is
     * missing, and bottlesLogo then stays visible.
     */
    protected void setPromoImage() {
        final String imagePath = AppShared.getStore().promoImage;

        if (!TextUtils.isEmpty(imagePath) && promoImage != null) {
            ImageLoader.getInstance().displayImage(AppShared.getPromoImageBaseURL().concat(imagePath), promoImage, null, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {}

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // On failure it tries once more with the URL built the same way. A second
                    // failure is ignored and the logo stays shown.
                    String url = AppShared.getPromoImageBaseURL().concat(imagePath);
                    ImageLoader.getInstance().displayImage(url, promoImage, null, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Same handling as the first attempt's completion: hide the logo, then
                        // open the catalog if a deep-link preference is set.
                        bottlesLogo.setVisibility(View.GONE);
                        if (RealmCustomer.get()!= null && getActivity() != null) {
                            boolean isOpenMyAccountTab = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("open_my_account", false);
                            boolean isOpenxoPointsTab = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("OPEN_XOPOINTS_SCREEN", false);
                            // A category id of 0 is the default and means no category was
                            // requested.
                            long catId = PreferenceManager.getDefaultSharedPreferences(getActivity()).getLong("OPEN_CATEGORY_ID", 0);

                            if (isOpenMyAccountTab) {
                                BaseActivity baseActivity = (BaseActivity) getActivity();
                                CatalogActivity_.intent(StarterFragment.this).start();
                                baseActivity.finish();
                            } else if ( isOpenxoPointsTab) {
                                BaseActivity baseActivity = (BaseActivity) getActivity();
                                CatalogActivity_.intent(StarterFragment.this).start();
                                baseActivity.finish();
                            } else if (catId != 0) {
                                BaseActivity baseActivity = (BaseActivity) getActivity();
                                CatalogActivity_.intent(StarterFragment.this).start();
                                baseActivity.finish();
                            }
                        }}

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // Once the image shows, the logo is hidden. If a customer is stored and the
                    // fragment is still attached, any of three preference flags sends the user
                    // straight to the catalog.
                    bottlesLogo.setVisibility(View.GONE);
                    if (RealmCustomer.get()!= null && getActivity() != null) {
                        boolean isOpenMyAccountTab = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("open_my_account", false);
                        boolean isOpenxoPointsTab = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("OPEN_XOPOINTS_SCREEN", false);
                        long catId = PreferenceManager.getDefaultSharedPreferences(getActivity()).getLong("OPEN_CATEGORY_ID", 0);

                        // Checked in order: my-account flag, then the points-screen flag, then a
                        // non-zero category id. Each branch starts CatalogActivity_ and finishes
                        // the current activity.
                        if (isOpenMyAccountTab) {
                            BaseActivity baseActivity = (BaseActivity) getActivity();
                            CatalogActivity_.intent(StarterFragment.this).start();
                            baseActivity.finish();
                        } else if (isOpenxoPointsTab) {
                            BaseActivity baseActivity = (BaseActivity) getActivity();
                            CatalogActivity_.intent(StarterFragment.this).start();
                            baseActivity.finish();
                        } else if (catId != 0) {
                            BaseActivity baseActivity = (BaseActivity) getActivity();
                            CatalogActivity_.intent(StarterFragment.this).start();
                            baseActivity.finish();
                        }
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }
    }



    /**
     * Shows the login screen.
     */
    protected void startLogin() {
        // Called from network callbacks, so it does nothing once the fragment has left its
        // activity.
        if (getActivity() != null) {
            retrievingView.setVisibility(View.GONE);
            // A bar with the progressBarVideo id is left visible, while any other progress bar is
            // hidden.
            if (progressBar.getId() != R.id.progressBarVideo)
                progressBar.setVisibility(View.GONE);
            // Making enter visible also turns on the root-view tap forwarding set up in bindView.
            enter.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Empty hook, called from the enter click when the login choices should appear.
     */
    protected void animateButtons() {
    }

    // Facebook login
    public void startFacebookLogin(String accessToken) {

        // Hands the Facebook token to SocialMediaLoginFragment in its arguments, together with the
        // FACEBOOK marker, and replaces the container with it.
        Bundle b = new Bundle();
        b.putInt("social_media", SocialMediaLoginFragment.FACEBOOK);
        b.putString("accessToken", accessToken);
        ((BaseActivity) getActivity()).replaceFragment(new SocialMediaLoginFragment(), R.id.container, b);
    }

    // Start WECHAT LOGIN
    @Override
    public void onResume() {
        // Turns the WeChat button back on, since onClick turns it off while an authorization
        // request is pending.
        super.onResume();
        if (wechatButton != null)
            wechatButton.setClickable(true);

        // The code is copied and the static field cleared before the request. onClick also calls
        // onResume directly, and clearing keeps both paths from sending the same code.
        if (!"".equals(accessToken)) {
            String token = accessToken;
            accessToken = "";
            {
                //** Get Wechat Account Details **//
                showProgress();
                // The WeChat authorization code is sent under the "code" key.
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("code", token);
                UserAccountAPIManager.getInstance().wechatLoginOrCreateTemp(map, new BxoRestCallback<TempUserResponse>() {
                    @Override
                    public void onSuccess(TempUserResponse result) {
                        // A non-empty token means the WeChat account already exists: the token is
                        // stored in libFile, the login event is sent and the customer is fetched.
                        // Otherwise the response carries a temporary user that must verify a
                        // mobile number.
                        if (!TextUtils.isEmpty(result.token)) {
                            libFile.setCustomerAccessToken(result.token);
                            eventCompleteLogin("Wechat");
                            getCustomerDetail();
                        } else {
                            hideProgress();
                            try {
                                MobileVerifyFragment mobileVerifyFragment = new MobileVerifyFragment();
                                TempUser user = result.user;
                                mobileVerifyFragment.authMethod(MobileVerifyFragment.AuthMethod.WECHAT);
                                // Only non-empty profile fields are copied into the verification
                                // screen, while the identifier and temporary user id are always
                                // passed.
                                if (!TextUtils.isEmpty(user.email))
                                    mobileVerifyFragment.setEmail(user.email);
                                if (!TextUtils.isEmpty(user.lastname))
                                    mobileVerifyFragment.setLastname(user.lastname);
                                if (!TextUtils.isEmpty(user.firstname))
                                    mobileVerifyFragment.setFirstname(user.firstname);
                                if (!TextUtils.isEmpty(user.firstname))
                                    mobileVerifyFragment.setFirstname(user.firstname);
                                mobileVerifyFragment.setUserIdentifier(user.identifier);
                                mobileVerifyFragment.setUserEntityId(user.tempuser_id);
                                ((BaseActivity) getActivity()).replaceFragment(mobileVerifyFragment, R.id.container, null, true);
                            } catch (Exception ex) {
                                // Any exception while building or showing the verification screen
                                // is only logged, and the user stays on this screen.
                                Log.e(TAG, "E: " + ex.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onTokenExpired() {
                    }

                    @Override
                    public void onError(RuntimeException error, RetrofitError retrofitError) {
                        // Only the progress indicator is hidden on failure; no message is shown.
                        hideProgress();
                    }
                });
            }
        }
    }

    /**
     * Fetches the customer account, stores login preferences and moves to the catalog. It is
     * reached from the WeChat token path and from the enter click when a token exists but no
     * customer is stored.
     */
    private void getCustomerDetail() {
        UserAccountAPIManager.getInstance().getCustomerAccountDetail(new BxoRestCallback<Customer>() {
            @Override
            public void onSuccess(Customer result) {
                Log.v("MisaRo", "CUSTOMER DETAIL INIT" + result.mobilephone);

                // The address fetch is started without waiting for it; its callbacks are empty,
                // and navigation below goes ahead at once.
                UserAccountAPIManager.getInstance().fetchCustomerAddressesAsync(new BxoRestCallback<List<Address>>() {
                    @Override
                    public void onSuccess(List<Address> result) {

                    }

                    @Override
                    public void onTokenExpired() {

                    }

                    @Override
                    public void onError(RuntimeException error, RetrofitError retrofitError) {

                    }
                });


                try {
                    // With no saved email and password, for example after a WeChat login, only
                    // social_login=true is stored. Otherwise the server's email and the password
                    // loaded in bindView are saved.
                    if ("".equals(email) && "".equals(password)) {
                        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("social_login", true).apply();
                    } else {
                        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("email", result.email).apply();
                        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString(PASSWORD, password).apply();
                    }
                    hideProgress();
                    CatalogActivity_.intent(getActivity()).start();
                    getActivity().finish();
                }catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onTokenExpired() {

            }

            @Override
            public void onError(RuntimeException error, RetrofitError retrofitError) {
                // A failed fetch only hides the progress indicator, and the user stays on this
                // screen.
                hideProgress();
            }
        });
    }

    // End of WECHAT LOGIN

    /**
     * Handle all onClick events for this fragment and its views.
     */
    @Override
    public void onClick(View view) {
        // Dispatches clicks by view id. The Facebook and WeChat cases rely on views registered
        // with this listener elsewhere, since bindView only registers enter and retry.
        BaseActivity activity = (BaseActivity) getActivity();
        switch (view.getId()) {
            case R.id.enter:
                // Three outcomes: no stored customer but a saved token fetches the customer, no
                // customer and no token shows the login choices, and a stored customer goes
                // straight to the catalog whatever the token.
                RealmCustomer customer = RealmCustomer.get();
                Log.v("MisaRo", "BXO::ENTER CLICKED : "+TextUtils.isNotEmpty(libFile.getCustomerAccessToken()) + "::" + (customer == null) + " :: " + PreferenceManager.getDefaultSharedPreferences(getActivity()).contains(PASSWORD));
                if (customer == null && TextUtils.isNotEmpty(libFile.getCustomerAccessToken())) {
                    Log.v("MisaRo", "libFile.getCustomerAccessToken() customer is null and token not empty");
                    getCustomerDetail();
                }
                else if (customer == null && TextUtils.isEmpty(libFile.getCustomerAccessToken())) {
                    Log.v("MisaRo", "libFile.getCustomerAccessToken() customer is null and token empty");
                    if (buttons != null) {
                        Log.v("MisaRo", "ENTER CLICKED 2");
                        // animateButtons is the subclass hook that shows the choices. onResume is
                        // called directly so a pending WeChat code is handled here too.
                        animateButtons();
                        onResume();
                    }
                    if (enter != null) {
                        Log.v("MisaRo", "ENTER CLICKED 3");
                        // Hiding enter and making it unclickable also stops the root-view tap from
                        // firing it again, because that listener checks for VISIBLE.
                        enter.setVisibility(View.INVISIBLE);
                        enter.setClickable(false);
                    }
                    Log.v("MisaRo", "ENTER CLICKED 4");
                    progressBar.setVisibility(View.INVISIBLE);
                }
                else {
                    Log.v("MisaRo", "BXO::view clicked");
                    BaseActivity baseActivity = (BaseActivity) getActivity();
                    CatalogActivity_.intent(this).start();
                    baseActivity.finish();
                }
                break;
            case R.id.login_container:
                // Opens the credential login screen in the shared container.
                activity.replaceFragment(new LoginFragment(), R.id.container, null, true);
                break;
            case R.id.facebook_signin_container:
                // The SDK is initialized and a new CallbackManager is kept in the field so
                // onActivityResult can pass the Facebook result on to it.
                FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
                callbackManager = CallbackManager.Factory.create();

                LoginManager.getInstance().registerCallback(callbackManager,
                        new FacebookCallback<LoginResult>() {
                            @Override
                            public void onSuccess(LoginResult loginResult) {
                                Log.d("fb_login_sdk", "callback success");
                                startFacebookLogin(loginResult.getAccessToken().getToken());
                            }

                            @Override
                            public void onCancel() {
                                Log.d("fb_login_sdk", "callback cancel");
                            }

                            @Override
                            public void onError(FacebookException exception) {
                                Log.d("fb_login_sdk", "callback onError");

                                // A dialog is shown only when the error text contains
                                // CONNECTION_FAILURE; other errors are only logged.
                                if (exception.toString().contains("CONNECTION_FAILURE")) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                                            .setTitle(getString(R.string.facebook_login))
                                            .setMessage(getString(R.string.connection_problem_check_again))
                                            .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                    builder.show();
                                }
                            }
                        });

                   // Asks for the public profile and email read permissions, with this fragment as
                   // the host that receives the result.
                   LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
                break;
            case R.id.wechat_signin_container:
                // The WeChat API is created and registered with the app id from the wechat_id
                // string resource before any request is sent.
                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), getString(R.string.wechat_id));
                api.registerApp(getString(R.string.wechat_id));
                // Without the WeChat app there is no way to authorize, so a dialog offers to open
                // its store page instead.
                if (!api.isWXAppInstalled()) {
                    new AlertDialog.Builder(getContext()).setMessage(R.string.login_no_wechat_app).setTitle(R.string.app_name)
                            .setPositiveButton(R.string.order_share_install, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    IntentUtils.openUrl(getActivity(), "https://play.google.com/store/apps/details?id=com.tencent.mm");
                                }
                            })
                            .setNegativeButton(R.string.cancel, null)
                            .create()
                            .show();
                } else {
                    // Disabled so a second tap can't send a duplicate request. It is re-enabled at
                    // once if sendReq fails, or later in onResume.
                    wechatButton.setClickable(false);
                    // send oauth request
                    final SendAuth.Req req = new SendAuth.Req();
                    // snsapi_userinfo asks for access to the user's profile, and the state value
                    // comes back with the authorization response.
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    boolean result = api.sendReq(req);
                    if (!result) {
                        wechatButton.setClickable(true);
                    }
                }
                break;
            // Reverses showRetry, hides the login buttons and restarts the store loading.
            case R.id.retry:
                error.setVisibility(View.INVISIBLE);
                if (buttons != null) {
                    buttons.setVisibility(View.INVISIBLE);
                }
                retrievingView.setVisibility(View.VISIBLE);
                if (progressBar != null) {
                    progressBar.setProgress(0);
                    progressBar.setVisibility(View.VISIBLE);
                }
                Log.d(TAG, "onClick: retry");
                loadStoreList();
                break;
        }
    }

    /**
     * The Facebook login activity reports back here. The result is passed on only after a Facebook
     * click has created callbackManager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the platform and installed version code to the server and may show the blocking update
     * dialog.
     */
    private void checkForceUpdate() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("platform", "Android");
        map.put("version", String.valueOf(versionCode));
        BXOAppAPIManager.getInstance().checkForceUpdate(map, new BxoRestCallback<ForceUpdate>() {
            @Override
            public void onSuccess(ForceUpdate result) {
                // The progress indicator is hidden whether or not an update is needed.
                hideProgress();
                try{
                    Integer latestAppVersion = result.versionCode;
                    boolean forceUpdateApp = result.forceUpdate;
                    String updateUrl = result.downloadLink;
                    // The dialog opens only when the server marks the update as forced and the
                    // installed version is older: installed 41 with latest 42 shows it, installed
                    // 42 does not. A missing versionCode throws while unboxing, which the catch
                    // absorbs, so no dialog.
                    if (forceUpdateApp && versionCode < latestAppVersion) {
                        showForceUpdateDialog(getString(R.string.txt_update_app) , getString(R.string.txt_update_app_msg), updateUrl);
                    }

                }catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onTokenExpired() {

            }

            @Override
            public void onError(RuntimeException error, RetrofitError retrofitError) {
                hideProgress();
            }
        });

    }

    /**
     * Update prompt that can't be cancelled: "yes" opens depositUrl and finishes the activity, and
     * "no" finishes it too, so the app can't be used past this point.
     */
    protected void showForceUpdateDialog(String title, String message, final String depositUrl) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(
                getString(R.string.txt_yes_update),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        IntentUtils.openUrl(getActivity(), depositUrl);
                        getActivity().finish();
                    }
                });

        alertDialogBuilder.setNegativeButton(getString(R.string.txt_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                getActivity().finish();
            }
        });

        // Build AlertDialog
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.show();
    }
}
