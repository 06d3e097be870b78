/*
 * Runs a login chosen by the SOCIAL_MEDIA_TYPE argument, with no form of its own. WECHAT and
 * NORMAL_LOGIN read email and password arguments and log in with them; FACEBOOK sends the Facebook
 * token to the server. A Facebook reply with a token counts as an existing account and continues
 * like the other paths. A reply without one hands the returned temporary user to a
 * MobileVerifyFragment. Once a token is stored, getCustomerDetail loads the account, starts the
 * address fetch that leads to push registration, saves login preferences and opens the catalog.
 */
package com.misaro.app.ui.fragment;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.misaro.app.AppShared;
import com.misaro.app.BaseActivity;
import com.misaro.app.CatalogActivity_;
import com.misaro.app.R;
import com.misaro.app.model.APIError;
import com.misaro.app.model.Address;
import com.misaro.app.model.Customer;
import com.misaro.app.model.TempUser;
import com.misaro.app.model.TempUserResponse;
import com.misaro.app.network.BxoRestCallback;
import com.misaro.app.network.UserAccountAPIManager;
import com.misaro.app.utils.ConverterUtils;
import com.misaro.app.utils.TextUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.converter.GsonConverter;

public class SocialMediaLoginFragment extends BaseFragment {
    /**
     * Argument key whose int value picks one of the three flows below.
     */
    public static final String SOCIAL_MEDIA_TYPE = "social_media";
    public static final String ACCESS_TOKEN = "accessToken";
    public static int FACEBOOK = 0;
    public static int WECHAT = 1;
    public static int NORMAL_LOGIN = 2;

    /**
     * Set only from arguments in onCreateView; any other value of the type argument starts no
     * request.
     */
    private int socialMediaType;
    /**
     * Both stay at their initial empty literals on the Facebook path, which getCustomerDetail uses
     * to tell a social login from an email login.
     */
    private String email="";
    private String password="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.initData();
        socialMediaType = getArguments().getInt(SOCIAL_MEDIA_TYPE);

        // Same steps as NORMAL_LOGIN below: the credentials come from arguments and are sent to
        // the email login endpoint.
        if(socialMediaType == WECHAT){
            this.email = getArguments().getString("email");
            this.password = getArguments().getString("password");
            getCustomerAccessToken();
        }

        if (socialMediaType == FACEBOOK) {

            String token = getArguments().getString(ACCESS_TOKEN);
            HashMap<String, Object> params = new HashMap<>();
            // The Facebook access token goes to the server under the key "code".
            params.put("code", token);
            UserAccountAPIManager.getInstance().facebookLoginOrCreateTemp(params, new BxoRestCallback<TempUserResponse>() {
                @Override
                public void onSuccess(TempUserResponse response) {
                    // A non-empty token means the account already exists, so the customer is
                    // loaded right away.
                    if (!TextUtils.isEmpty(response.token)) {
                        hideProgress();
                        libFile.setCustomerAccessToken(response.token);
                        eventCompleteLogin("Facebook");
                        getCustomerDetail();
                    } else {
                        hideProgress();
                        try {
                            // Without a token the server sent a temporary user, who is passed to
                            // mobile verification prefilled with whatever fields it carries.
                            MobileVerifyFragment verifyFragment = new MobileVerifyFragment();
                            TempUser temp = response.user;

                            verifyFragment.authMethod(MobileVerifyFragment.AuthMethod.FACEBOOK);

                            if (!TextUtils.isEmpty(temp.email)) {
                                verifyFragment.setEmail(temp.email);

                                // Emails containing misaro.com stay editable; any other email from
                                // Facebook is locked in the verify form.
                                if(!temp.email.contains("misaro.com")){
                                    verifyFragment.disableEmail();
                                }
                            }

                            if (!TextUtils.isEmpty(temp.lastname)) {
                                verifyFragment.setLastname(temp.lastname);
                            }

                            if (!TextUtils.isEmpty(temp.firstname)) {
                                verifyFragment.setFirstname(temp.firstname);
                            }

                            if (!TextUtils.isEmpty(temp.firstname)) {
                                verifyFragment.setFirstname(temp.firstname);
                            }

                            // Identifier and temp id are always passed, even when the name and
                            // email fields were empty.
                            verifyFragment.setUserIdentifier(temp.identifier);
                            verifyFragment.setUserEntityId(temp.tempuser_id);

                            ((BaseActivity) getActivity()).replaceFragment(verifyFragment, R.id.container, null, true);
                        } catch (Exception e) {
                            Log.e("StarterFragment", "E: " + e.getMessage());
                        }
                    }
                }

                @Override
                public void onError(RuntimeException ex, RetrofitError error) {
                    // The error object may be null, so it is parsed only when present.
                    if (error != null) {
                        printRetrofitError(error);
                    }

                    hideProgress();
                }

                @Override
                public void onTokenExpired() {

                }
            });
        }

        if(socialMediaType == NORMAL_LOGIN){
            this.email = getArguments().getString("email");
            this.password = getArguments().getString("password");
            getCustomerAccessToken();
        }

        // The layout comes from the base class; the requests above finish asynchronously after the
        // view is returned.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Parses the error body with Gson into APIError and logs its message; a missing response or
     * unparsable body falls into the empty catch and nothing is logged.
     */
    private void printRetrofitError(RetrofitError error) {
        Gson gson = new Gson();
        GsonConverter converter = new GsonConverter(gson);
        APIError apiError = null;
        try {
            apiError = (APIError) converter.fromBody(error.getResponse().getBody(), APIError.class);

            if (apiError != null && !TextUtils.isEmpty(apiError.getMessage())) {
                Log.e("StarterFragment", "Error: ".concat(apiError.getMessage()));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Uses the credentials read from arguments; on success the token is stored before the customer
     * detail request.
     */
    private void getCustomerAccessToken() {
        showProgress();
        HashMap<String, String> authParams = new HashMap<>();
        authParams.put("username", email);
        authParams.put("password", password);

        UserAccountAPIManager.getInstance().emailLogin(authParams, new BxoRestCallback<String>() {
            @Override
            public void onSuccess(String response) {
                hideProgress();
                libFile.setCustomerAccessToken(response);
                getCustomerDetail();
            }

            @Override
            public void onError(RuntimeException ex, RetrofitError error) {
                hideProgress();
            }

            @Override
            public void onTokenExpired() {

            }
        });

    }

    private void registerPushIds() {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> pushIds = new HashMap<>();

        // JPush id first, otherwise the Google id under "GCM"; the body is {"device": {token,
        // provider, locale}} and every result is ignored.
        if (!android.text.TextUtils.isEmpty(AppShared.jpushId)) {
            pushIds.put("token", AppShared.jpushId);
            pushIds.put("provider", "JPUSH");
        } else {
            pushIds.put("token", AppShared.googleId);
            pushIds.put("provider", "GCM");
        }

        pushIds.put("locale", libFile.getDeviceLocale());
        params.put("device", pushIds);

        UserAccountAPIManager.getInstance().registerPushIds(params, new BxoRestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {

            }

            @Override
            public void onError(RuntimeException ex, RetrofitError error) {

            }

            @Override
            public void onTokenExpired() {

            }
        });
    }

    private void getCustomerDetail() {
        showProgress();

        // Needs the stored token, so it is called only after one of the login paths has saved it.
        UserAccountAPIManager.getInstance().getCustomerAccountDetail(new BxoRestCallback<Customer>() {
            @Override
            public void onSuccess(Customer response) {
                hideProgress();
                // Push ids are registered once the addresses have been fetched
                UserAccountAPIManager.getInstance().fetchCustomerAddressesAsync(new BxoRestCallback<List<Address>>() {
                    @Override
                    public void onSuccess(List<Address> addressList) {
                        try {
                            registerPushIds();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(RuntimeException ex, RetrofitError error) {

                    }

                    @Override
                    public void onTokenExpired() {

                    }
                });

                // Runs straight after the address fetch is started without waiting for it, so the
                // catalog may open before push ids are registered.
                try {
                    logUser();
                    // Null names become empty, e.g. firstname "Ann" with lastname null gives "Ann
                    // ".
                    String userDetail = (response.firstname == null ? "" : response.firstname).concat(" ").concat(response.lastname == null ? "" : response.lastname);
                    String userId = String.valueOf(response.id).concat("@misaro.com");

                    // When the fields still hold their initial literals (Facebook), only a
                    // social_login flag is saved; otherwise the server's email and the SHA-256
                    // hash of the password are stored.
                    if(email == "" && password == ""){
                        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("social_login", true).apply();
                    }else{
                        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("email", response.email).apply();
                        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("password", ConverterUtils.getSHA256Hash(password)).apply();
                    }

                    // Finishing the activity removes the login screens from the back stack.
                    CatalogActivity_.intent(getActivity()).start();
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(RuntimeException ex, RetrofitError error) {
                hideProgress();
            }

            @Override
            public void onTokenExpired() {

            }
        });
    }
}
