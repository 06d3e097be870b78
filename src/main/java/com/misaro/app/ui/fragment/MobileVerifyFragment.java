/*
 * Collects a social-login user's email, first and last name, mobile number and SMS code, and turns
 * a temporary social account into a full customer. The host sets the auth method, ids and
 * prefilled values through the setters before the view is bound; bindView copies them into the
 * fields, builds the store picker and selects a default store. The code button asks the server to
 * text a code and starts a 60-second countdown that keeps the button disabled. Submit validates
 * the form and posts it to the WeChat or Facebook endpoint. On success it stores the access token,
 * loads the customer account and opens the catalog.
 */
package com.misaro.app.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.misaro.app.AppShared;
import com.misaro.app.BaseActivity;
import com.misaro.app.CatalogActivity_;
import com.misaro.app.R;
import com.misaro.app.model.APIError;
import com.misaro.app.model.Address;
import com.misaro.app.model.Customer;
import com.misaro.app.model.Store;
import com.misaro.app.model.StoreInfo;
import com.misaro.app.network.BXOAppAPIManager;
import com.misaro.app.network.BxoRestCallback;
import com.misaro.app.network.LocationGetter;
import com.misaro.app.network.PushManager_;
import com.misaro.app.network.UserAccountAPIManager;
import com.misaro.app.utils.LibFile;
import com.misaro.app.utils.TextUtils;
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.converter.GsonConverter;

public class MobileVerifyFragment extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Picks which create-customer endpoint submit uses; toString returns the lowercase provider
     * string instead of the constant name.
     */
    public enum AuthMethod {
        WECHAT("wechat"), FACEBOOK("facebook");
        private String method;
        AuthMethod(String method) {this.method = method;}
        public String toString() { return method;}
    }
    private OptionsPickerView pvOptions;
    private CountryCodePicker ccp;
    private EditText mobileField;
    private EditText firstnameField;
    private EditText lastnameField;
    private EditText emailField;
    private EditText codeField;
    private Button submitButton;
    private Button codeButton;
    private AuthMethod method;
    private TextView storeView;
    private LocationGetter locationGetter;
    private String entityId;
    private String userId;
    private String email;
    private String firstname;
    private String lastname;
    /**
     * When true, the email field is shown but can't be edited, so the prefilled social email is
     * what gets submitted.
     */
    private boolean disableEmail = false;
    /**
     * Holds the running resend countdown, or null when none is running; both timer methods and
     * onFinish reset it to null.
     */
    private CountDownTimer countDownTimer;
    private LibFile libFile;

    /**
     * Must be called before submit: onClick switches on this value, and a switch on a null enum
     * throws NullPointerException.
     */
    public void authMethod(AuthMethod method) {this.method = method;}
    /**
     * This and the other setters only fill fields that bindView reads once, so calls made after
     * the view is bound don't update the visible inputs.
     */
    public void setEmail(String email) {
        this.email = email;
    }
    public void disableEmail() {disableEmail = true;}
    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }
    public void setLastname(String lastname) {
        this.lastname = lastname;
    }
    public void setUserIdentifier(String identifer) {
        this.userId = identifer;
    }
    public void setUserEntityId(String entityId) {
        this.entityId = entityId;
    }

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        super.bindView(view, savedInstanceState);
        locationGetter = new LocationGetter();
        storeView = view.findViewById(R.id.store_view);
        emailField = view.findViewById(R.id.email_field);
        firstnameField = view.findViewById(R.id.firstname_field);
        lastnameField = view.findViewById(R.id.lastname_field);
        mobileField = view.findViewById(R.id.mobile_field);
        codeField = view.findViewById(R.id.code_field);
        codeButton = view.findViewById(R.id.code_button);
        submitButton = view.findViewById(R.id.submit_button);
        libFile = LibFile.getInstance(getActivity());
        // Prefills only non-empty values, leaving the layout's hints in place when the social
        // profile lacked them.
        if( !TextUtils.isEmpty(email) ) {
            emailField.setText(email);
        }
        if( !TextUtils.isEmpty(firstname) ) {
            firstnameField.setText(firstname);
        }
        if( !TextUtils.isEmpty(lastname) ) {
            lastnameField.setText(lastname);
        }
        // Applied every bind, so the field's enabled state follows whether disableEmail was called
        // earlier.
        emailField.setEnabled(!disableEmail);

        ccp = view.findViewById(R.id.ccp);
        ccp.showFlag(false);
        ccp.showArrow(false);
        ccp.showNameCode(false);
        ccp.setDialogTextColor(R.color.white);

        // Names are added in the same order as AppShared.getStoreList(), so a picker index maps
        // straight back to a StoreInfo in that list.
        List<String> storeNames = new ArrayList<>();
        List<StoreInfo> storeList = AppShared.getStoreList();
        for(StoreInfo store : storeList) {
            storeNames.add(store.getDisplayName(getContext()));
        }

        pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                try {
                    // options1 indexes the store list again rather than storeNames; any failure,
                    // such as an out-of-range index, is swallowed and the selection is ignored.
                    StoreInfo store = AppShared.getStoreList().get(options1);
                    setStore(store);
                }catch(Exception ex) {}
            }
        }).setTitleText(getString(R.string.store_locator_btn_title_city_picker))
                .setSelectOptions(0).build();
        pvOptions.setPicker(storeNames);

        storeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the keyboard first so the bottom picker isn't covered.
                hideSoftKeyboard();
                pvOptions.show();
            }
        });

        submitButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        codeField.setOnEditorActionListener(this);
        // Preselects the first store whose websiteId is "1"; if none matches, the store label
        // keeps its layout default until the user picks one.
        List<StoreInfo> stores = AppShared.getStoreList();
        for(StoreInfo store : stores) {
            if(store.websiteId.equals("1")) {
                setStore(store);
                break;
            }
        }
    }

    /**
     * Acts only when the chosen store differs from AppShared.getStoreId(), so re-picking the
     * current store changes neither the label nor the location lookup.
     */
    private void setStore(final StoreInfo store) {
        if(AppShared.getStoreId() != store.storeId) {
            storeView.setText(store.getDisplayName(getContext()));
            // The listener only logs each outcome; submit later reads the store id from AppShared,
            // not from this fragment.
            locationGetter.locateStoreExplicitly(new LocationGetter.OnResultListener() {
                @Override
                public void onNewResult(Store oldStore, Store newStore) {
                    Log.v("MobileVerifyFragment","onNewResult: Old:"+oldStore+" New: "+newStore);
                }

                @Override
                public void onLocationUpdated(Location oldLocation) {
                    Log.v("MobileVerifyFragment","onLocationUpdate");
                }

                @Override
                public void onLocationError() {
                    Log.v("MobileVerifyFragment","onLocationError");
                }

                @Override
                public void onLocationTimeout() {
                    Log.v("MobileVerifyFragment","onLocationTimeout");
                }
            }, store.storeId);
        }
    }

    /**
     * Joins the picker's code and the typed digits with no separator, e.g. "+44" and "7700900123"
     * give "+447700900123"; both the send-code request and submit use this form.
     */
    private String getMobile() {
        return ccp.getSelectedCountryCodeWithPlus()+mobileField.getText().toString();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.submit_button:
                Log.v("MobileVerifyFragment", "BXO:: submit btn clicked");
                // Checks run in a fixed order (email, names, mobile, code), and only the first
                // failure is shown before returning, so one dialog appears per tap.
                if( !validateEmail(emailField.getText().toString()) ) {
                    showErrorDialog(getString(R.string.invalid_email));
                    return;
                }
                if( !isValidName(lastnameField.getText().toString()) ||
                        !isValidName(firstnameField.getText().toString()) ) 
                {
                    showErrorDialog(getString(R.string.required_field));
                    return;
                }
                if( !validateMobile(mobileField.getText().toString()) ) {
                    showErrorDialog(getString(R.string.verify_enter_valid_phone));
                    return;
                }
                if( !validateCode(codeField.getText().toString()) ) {
                    showErrorDialog(getString(R.string.verify_enter_valid_code));
                    return;
                }
                // Keys are the names the create-customer endpoints receive; tempId and identifier
                // come from the setters and may be null if the host never set them.
                HashMap<String, Object> customerData = new HashMap<>();
                customerData.put("tempId",entityId);
                customerData.put("identifier",userId);
                customerData.put("email", emailField.getText().toString());
                customerData.put("mobile", getMobile());
                customerData.put("smsCode", codeField.getText().toString());
                customerData.put("firstname", firstnameField.getText().toString());
                customerData.put("lastname", lastnameField.getText().toString());
                // The store id is read from shared app state at submit time, so it reflects the
                // last store applied, not necessarily the label on screen.
                customerData.put("storeId", AppShared.getStoreId());
                switch (method) {
                    case WECHAT:
                        registerWithWechat(customerData);
                        break;
                    case FACEBOOK:
                        registerWithFacebook(customerData);
                        break;
                }
                break;

            case R.id.code_button:
                // Only the mobile number is needed to request a code; the other fields are checked
                // on submit.
                if( !validateMobile(mobileField.getText().toString()) ) {
                    showErrorDialog(getString(R.string.verify_enter_valid_phone));
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("mobile",getMobile());

                showProgress();
                BXOAppAPIManager.getInstance().sendVerificationCode(params, new BxoRestCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean success) {
                        hideProgress();
                        // A false result means the server refused to send another code;
                        // cancelTimer re-enables the button at once so the user isn't locked out
                        // for the full minute.
                        if( !success ) {
                            cancelTimer();
                            showErrorDialog(getString(R.string.verify_too_many_requests));
                        }
                    }
                    @Override
                    public void onError(RuntimeException exception, RetrofitError retrofitError) {
                        hideProgress();
                        showErrorDialog(getString(R.string.verify_server_error));
                    }
                    @Override
                    public void onTokenExpired() {hideProgress();}
                });
                // The countdown starts as soon as the request is sent, before any reply, so the
                // button is disabled while the call is in flight.
                setSmsTimer();
                break;
        }
    }

    private void registerWithWechat(HashMap<String, Object> customerData) {
        showProgress();
        UserAccountAPIManager.getInstance().wechatCreateCustomerFromTemp(customerData, new BxoRestCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The token is saved before getCustomerDetail runs, since that follow-up account
                // request is made as the new customer.
                libFile.setCustomerAccessToken(response);
                // Logs the login with the provider name before loading the account, so the event
                // is recorded even if the account request then fails.
                eventCompleteLogin("Wechat");
                getCustomerDetail();
            }
            @Override
            public void onError(RuntimeException exception, RetrofitError retrofitError) {
                hideProgress();
                if(retrofitError != null) {
                    displayRetrofitError(retrofitError);
                }else {
                    showErrorDialog(getString(R.string.oops_server_error));
                }
            }
            @Override
            public void onTokenExpired() {}
        });
    }
    private void registerWithFacebook(HashMap<String, Object> customerData) {
        showProgress();
        UserAccountAPIManager.getInstance().facebookCreateCustomerFromTemp(customerData, new BxoRestCallback<String>() {
            @Override
            public void onSuccess(String accessToken) {
                libFile.setCustomerAccessToken(accessToken);
                eventCompleteLogin("Facebook");
                getCustomerDetail();
            }
            @Override
            public void onError(RuntimeException exception, RetrofitError retrofitError) {
                hideProgress();
                if(retrofitError != null) {
                    displayRetrofitError(retrofitError);
                }else {
                    showErrorDialog(getString(R.string.oops_server_error));
                }
            }
            @Override
            public void onTokenExpired() {}
        });
    }

    /**
     * Tries to read the server's JSON error body as an APIError and show its message; a missing
     * response, unreadable body or empty message all fall through to the generic server error.
     */
    private void displayRetrofitError(RetrofitError retrofitError) {
        Gson gson = new Gson();
        GsonConverter converter = new GsonConverter(gson);
        try {
            APIError error = (APIError) converter.fromBody(retrofitError.getResponse().getBody(), APIError.class);
            if(error != null && !TextUtils.isEmpty(error.getMessage())) {
                showErrorDialog(error.getMessage());
                return;
            }
        }catch(Exception ex) {}
        showErrorDialog(getString(R.string.oops_server_error));
    }

    /**
     * Runs after registration has stored a token; the progress dialog opened by the register call
     * stays up until this request succeeds or fails.
     */
    private void getCustomerDetail() {
        UserAccountAPIManager.getInstance().getCustomerAccountDetail(new BxoRestCallback<Customer>() {
            @Override
            public void onSuccess(Customer response) {
                PushManager_.getInstance_(AppShared.applicationContext).updateUserProfile();
                // The address fetch runs in the background and its result and errors are ignored,
                // so navigation doesn't wait for it.
                UserAccountAPIManager.getInstance().fetchCustomerAddressesAsync(new BxoRestCallback<List<Address>>() {
                    @Override
                    public void onSuccess(List<Address> response) {}
                    @Override
                    public void onError(RuntimeException exception, RetrofitError retrofitError) {}
                    @Override
                    public void onTokenExpired() {}
                });
                // getActivity() returns null once the fragment is detached; the try keeps a late
                // callback from crashing, and any exception is only printed.
                try {
                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    // Marks in default preferences that this session came from a social login,
                    // written before the catalog screen starts.
                    sharedPref.edit().putBoolean("social_login",true).apply();
                    hideProgress();
                    CatalogActivity_.intent(getActivity()).start();
                    // Finishing the host activity after starting the catalog removes the verify
                    // screen from the back stack.
                    getActivity().finish();
                }catch(Exception ex) {ex.printStackTrace();}
            }
            @Override
            public void onError(RuntimeException exception, RetrofitError retrofitError) {
                hideProgress();
                if(retrofitError != null) {
                    displayRetrofitError(retrofitError);
                }else {
                    showErrorDialog(getString(R.string.oops_server_error));
                }
            }
            @Override
            public void onTokenExpired() {}
        });
    }

    @Override
    protected void eventCompleteLogin(String method) {
        // Analytics errors are swallowed so a tracking failure can never block the login flow.
        try {
            Map<String, Object> eventValues = new HashMap<String, Object>();
            eventValues.put("af_login_method", method);
            AppsFlyerLib.getInstance().trackEvent(getContext(), "af_login", eventValues);
        }catch(Exception ex) {}
    }
    
    private boolean validateMobile(String mobile) {
        return TextUtils.isPhoneValid(mobile);
    }

    private boolean validateEmail(String email) {
        return TextUtils.validateEmail(email);
    }
    
    private boolean validateCode(String code) {
        return TextUtils.isValidVerificationCode(code);
    }
    
    private boolean isValidName(String name) {
        // Rejects null, empty and whitespace-only names, e.g. "  " trims to length 0 and fails;
        // other text passes unchanged.
        if(TextUtils.isEmpty(name)) return false;
        if(name.trim().length() == 0 ) return false;
        return true;
    }

    /**
     * cancel() stops the timer without running its onFinish, so onFinish is called by hand to
     * restore the button text and enable it. With no timer running, only the enabled state is
     * reset.
     */
    private void cancelTimer() {
        if( countDownTimer != null ) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
            countDownTimer = null;
        }else {
            codeButton.setEnabled(true);
        }
    }

    /**
     * Any earlier countdown is stopped first, so repeated taps never leave two timers writing to
     * the button.
     */
    private void setSmsTimer() {
        if(countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Counts down 60 seconds, ticking once per second.
        countDownTimer = new CountDownTimer(60000,1000) {
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division, which is harmless here since the value
                // stays at or below 60000; e.g. 59850 ms gives 59.
                int seconds = (int) millisUntilFinished / 1000;
                if(seconds == 0) {
                    codeButton.setText(getString(R.string.verify_send_code));
                }else {
                    codeButton.setText(""+seconds);
                }

                // Disabling on each tick keeps the button locked even if something enabled it
                // mid-countdown.
                if( codeButton.isEnabled() ) {
                    codeButton.setEnabled(false);
                }
            }

            public void onFinish() {
                // The timer may finish after the fragment is detached; with no activity the UI
                // update is skipped, but the field is still cleared.
                Activity activity = getActivity();
                if(activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            codeButton.setEnabled(true);
                            codeButton.setText(getString(R.string.verify_send_code));
                        }
                    });
                }
                countDownTimer = null;
            }
        }.start();
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the Done action is handled; it submits as if the button were tapped, and returning
        // true consumes the event. Other actions return false for default handling.
        switch(i) {
            case EditorInfo.IME_ACTION_DONE:
                hideSoftKeyboard();
                onClick(submitButton);
                return true;
        }
        return false;
    }

    /**
     * Shows a modal with one OK button whose null listener just dismisses it; it needs an attached
     * activity to build the dialog.
     */
    private void showErrorDialog(String dialogMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.message)
                .setMessage(dialogMessage)
                .setNegativeButton(R.string.ok, null)
                .create().show();
    }

    /**
     * Assumes the host is a BaseActivity; the cast throws ClassCastException otherwise. It opens
     * the catalog and then closes the host.
     */
    protected void done() {
        BaseActivity baseActivity = (BaseActivity)getActivity();
        CatalogActivity_.intent(this).start();
        baseActivity.finish();
    }

    @Override
    public void onPause() {
        // Stopping the countdown on pause re-enables the code button, so a user returning to the
        // screen can request a new code at once.
        cancelTimer();
        super.onPause();
    }
}
