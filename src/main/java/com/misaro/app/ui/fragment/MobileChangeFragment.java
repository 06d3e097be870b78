/*
 * Lets the user change the mobile number on their account through SMS verification. The send-code
 * button asks the server to text a code and starts a 60-second countdown that keeps the button
 * disabled. Submit, or the keyboard's done action, checks the number and code locally and has the
 * server verify them. It then writes the verified number to the customer record as the mobilephone
 * custom attribute and goes back. The countdown is shared across methods: setSmsTimer starts it,
 * cancelTimer and onFinish end it, and onPause cancels it so the button is enabled again.
 */
package com.misaro.app.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.misaro.app.BaseActivity;
import com.misaro.app.R;
import com.misaro.app.model.Customer;
import com.misaro.app.model.RealmCustomer;
import com.misaro.app.model.SmsVerifyResponse;
import com.misaro.app.network.BXOAppAPIManager;
import com.misaro.app.network.BxoRestCallback;
import com.misaro.app.network.UserAccountAPIManager;
import com.misaro.app.utils.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit.RetrofitError;

public class MobileChangeFragment  extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener {

    private View submit;
    private Button sendCode;
    private String mobile, code;
    /**
     * The running countdown, or null when none runs. onFinish sets it back to null.
     */
    private CountDownTimer countDownTimer;

    /**
     * Prefilled into the phone field on each resume; it is empty unless setMobileNumber was
     * called.
     */
    private String mobileNumber = "";

    public void setMobileNumber(String mobile){
        mobileNumber = mobile;
    }

    @Override
    protected void bindView(View rootView, Bundle savedInstanceState) {
        super.bindView(rootView, savedInstanceState);

        this.submit = rootView.findViewById(R.id.verify_submit);

        sendCode = rootView.findViewById(R.id.verify_send_code_btn);

        this.submit.setOnClickListener(this);
        sendCode.setOnClickListener(this);

        EditText etCode = rootView.findViewById(R.id.verify_code_field);
        etCode.setOnEditorActionListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.v("MisaRo", "BXO:: MobileNumber"+mobileNumber);

        try{
            ((EditText) getView().findViewById(R.id.verify_mobile_field)).setText(mobileNumber);
        } catch(Exception e){}
    }

    @Override
    public void onClick(View v) {

        EditText phoneInput = (EditText) getView().findViewById(R.id.verify_mobile_field);
        EditText codeInput = (EditText) getView().findViewById(R.id.verify_code_field);

        // Both fields are read for either button, so each path uses what is typed at the moment of
        // the click.
        mobile = phoneInput.getText().toString();
        code = codeInput.getText().toString();

        switch (v.getId()) {
            case R.id.verify_submit:
                Log.v("MisaRo", "BXO:: submit btn clicked");

                if (!validateMobile(mobile)) { showErrorDialog(getString(R.string.verify_enter_valid_phone));return; }

                if (!validateCode(code)) { showErrorDialog(getString(R.string.verify_enter_valid_code));return; }

                HashMap<String, String> map = new HashMap<>();
                map.put("mobile", mobile);
                map.put("code", code);

                showProgress();
                // The requests are nested: the customer update starts only after the server
                // confirms the code, and progress stays shown until the update returns.
                BXOAppAPIManager.getInstance().verifyMobile(map, new BxoRestCallback<SmsVerifyResponse>() {
                    @Override
                    public void onSuccess(SmsVerifyResponse result) {

                        if (result.status) {
                            RealmCustomer customer = RealmCustomer.get();
                            HashMap<String, Object> request = new HashMap<>();
                            // LinkedHashMap keeps the keys in insertion order: custom_attributes,
                            // id, firstname, lastname, website_id, email.
                            LinkedHashMap<String, Object> data = new LinkedHashMap<>();
                            ArrayList<Map<String, String>> attr_list = new ArrayList<>();
                            Map<String, String> custom_attr = new HashMap<>();
                            custom_attr.put("attribute_code","mobilephone");
                            // The number saved is the one returned in the verify response, not the
                            // typed text.
                            custom_attr.put("value",result.mobile);
                            attr_list.add(custom_attr);

                            data.put("custom_attributes", attr_list);
                            data.put("id", String.valueOf(customer.getCustomerId()));
                            data.put("firstname", customer.getFirstName());
                            data.put("lastname", customer.getLastName());
                            data.put("website_id", customer.getWebsiteId());
                            data.put("email", customer.getEmail());
                            request.put("customer" , data);

                            UserAccountAPIManager.getInstance().updateCustomerDetail(request, new BxoRestCallback<Customer>() {
                                @Override
                                public void onSuccess(Customer result) {

                                    // done is reached only after a successful update. Exceptions
                                    // here, for example after the fragment is detached, are
                                    // ignored.
                                    try{
                                        hideProgress();
                                        done();
                                    } catch (Exception e){}

                                }
                                @Override
                                public void onTokenExpired() {
                                    hideProgress();
                                }
                                @Override
                                public void onError(RuntimeException error, RetrofitError retrofitError) {
                                    hideProgress();
                                    showErrorDialog(getString(R.string.verify_server_error));
                                }
                            });
                        } else {
                            // A false status means the code was rejected, so progress is hidden
                            // and no update is sent.
                            hideProgress();
                            showErrorDialog(getString(R.string.verify_failed));
                        }

                    }
                    @Override
                    public void onTokenExpired() {
                        hideProgress();
                    }
                    @Override
                    public void onError(RuntimeException error, RetrofitError retrofitError) {
                        hideProgress();
                        showErrorDialog(getString(R.string.verify_server_error));
                    }
                });

                break;
            case R.id.verify_send_code_btn:
                Log.v("MisaRo", "BXO:: send code btn clicked");

                if (!validateMobile(mobile)) { showErrorDialog(getString(R.string.verify_enter_valid_phone));return; }

                // map was declared in the submit case, but its scope is the whole switch block, so
                // this case only assigns it.
                map = new HashMap<>();
                map.put("mobile", mobile);

                showProgress();
                BXOAppAPIManager.getInstance().sendVerificationCode(map, new BxoRestCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        hideProgress();
                        Log.v("MisaRo", "BXO:: sendVerificationCode response: " + result);
                        // Only a false result ends the countdown early, which re-enables the
                        // button at once.
                        if (!result) {
                            cancelTimer();
                            showErrorDialog(getString(R.string.verify_too_many_requests));
                        }
                    }
                    @Override
                    public void onTokenExpired() {
                        hideProgress();
                    }
                    @Override
                    public void onError(RuntimeException error, RetrofitError retrofitError) {
                        hideProgress();
                        showErrorDialog(getString(R.string.verify_server_error));
                    }

                });
                // The countdown starts as soon as the request is sent, without waiting for the
                // reply.
                setSmsTimer();
                break;
            default:
                break;
        }
    }

    private boolean validateMobile(String mobile) {
        return TextUtils.isPhoneValid(mobile);
    }

    private boolean validateCode(String code) {
        return TextUtils.isValidVerificationCode(code);
    }

    private void cancelTimer(){
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // cancel does not call onFinish, so it is called by hand to re-enable the button and
            // restore its label. onFinish also clears countDownTimer.
            countDownTimer.onFinish();
            countDownTimer = null;
        } else {
            // With no timer running, the button is simply re-enabled.
            sendCode.setEnabled(true);
        }
    }

    private void setSmsTimer(){

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Runs for 60 seconds and ticks once per second.
        countDownTimer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                // The cast applies before the division. For example, 45,300 ms left shows 45, and
                // under 1,000 ms the send-code label shows instead of 0.
                if (((int) millisUntilFinished / 1000) == 0) {
                    sendCode.setText(getString(R.string.verify_send_code));
                } else {
                    sendCode.setText(((int) millisUntilFinished / 1000) + "");
                }
                // Disabling on each tick keeps the button off for the whole countdown, even if it
                // was enabled in between.
                if (sendCode.isEnabled()) {
                    sendCode.setEnabled(false);
                }
            }

            public void onFinish() {
                Activity activity = getActivity();
                // With no activity the UI is left alone, but the field is still cleared.
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendCode.setEnabled(true);
                            sendCode.setText(getString(R.string.verify_send_code));
                        }
                    });
                }
                countDownTimer = null;
            }
        }.start();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the done action is handled; returning false for any other action lets the default
        // handling run.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            Log.v("MisaRo", "BXO:: simulated click");
            hideSoftKeyboard();
            // Acts as a submit tap, so the same validation and requests run.
            onClick(submit);
            handled = true;
        }
        return handled;
    }

    private void showErrorDialog(String message) {
        // The OK button has no listener and only dismisses the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.message)
                .setMessage(message)
                .setNegativeButton(R.string.ok, null)
                .create()
                .show();
    }

    protected void done(){
        try {
            ((BaseActivity) getActivity()).onBackPressed();
        } catch (Exception e){}
    }

    @Override
    public void onPause() {
        cancelTimer();
        Log.v("MisaRo", "BXO:: onPause");
        super.onPause();
    }
}
