/*
 * Signs a user in with email and password. A tap on login, or the done action on the password
 * field, reads both fields, checks them, requests an access token and then fetches the account.
 * When the account arrives it stores the email and a hashed password in default shared
 * preferences, opens the catalog and finishes the activity, while address loading and push-id
 * registration continue in the background. A forgot-password dialog sends a reset request for an
 * entered address and reports the outcome in an alert. Progress is shown around each network call,
 * and exceptions inside callbacks are caught and printed.
 */
package com.misaro.app.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.misaro.app.AppShared;
import com.misaro.app.CatalogActivity_;
import com.misaro.app.R;
import com.misaro.app.model.Address;
import com.misaro.app.model.Customer;
import com.misaro.app.network.BxoRestCallback;
import com.misaro.app.network.UserAccountAPIManager;
import com.misaro.app.utils.ConverterUtils;

import java.util.HashMap;
import java.util.List;

import retrofit.RetrofitError;

public class LoginFragment extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Filled in by onClick and shared with validate, the token request, and getCustomerDetail,
     * which saves the email.
     */
    private String email, password;

    private View login;

    @Override
    protected void bindView(View v, Bundle savedInstanceState) {
        login = v.findViewById(R.id.login);
        login.setOnClickListener(this);
        v.findViewById(R.id.forgot_password).setOnClickListener(this);
        ((EditText) v.findViewById(R.id.password)).setOnEditorActionListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login: {
                // Fields are read at tap time, so the values are whatever is on screen when login
                // is pressed.
                EditText EmailET = (EditText) getView().findViewById(R.id.email);
                EditText PasswordET = (EditText) getView().findViewById(R.id.password);
                email = EmailET.getText().toString();
                password = PasswordET.getText().toString();

                if (!validate())
                    return;
                getCustomerAccessToken();
                break;
            }

            case R.id.forgot_password:
                showResetPasswordDialog();
                break;

            default:
                break;
        }
    }

    /**
     * Checks stop at the first failure and show one dialog, in this order: empty email, then email
     * format, then empty password. For example, "a@" with a password reports only the
     * invalid-email message.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(email)) {
            showErrorDialog(getString(R.string.txt_enter_email));
            return false;
        }

        if (!com.misaro.app.utils.TextUtils.validateEmail(email)) {
            showErrorDialog(getString(R.string.invalid_email));
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            showErrorDialog(getString(R.string.txt_enter_password));
            return false;
        }

        return true;
    }

    /**
     * Has only a dismiss button, so the user stays on the form to correct the input.
     */
    private void showErrorDialog(String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.message)
                .setMessage(message)
                .setNegativeButton(R.string.ok, null);
        dialog.create().show();
    }

    private void getCustomerAccessToken() {
        showProgress();
        // Credentials are sent to the login call as the username and password parameters.
        HashMap<String, String> tokenParam = new HashMap<>();
        tokenParam.put("username", email);
        tokenParam.put("password", password);
        UserAccountAPIManager.getInstance().emailLogin(tokenParam, new BxoRestCallback<String>() {
            @Override
            public void onSuccess(String customerAccessToken) {
                try {
                    hideProgress();
                    // The token is saved and the login event recorded before getCustomerDetail
                    // issues the account request.
                    libFile.setCustomerAccessToken(customerAccessToken);
                    eventCompleteLogin("Email");
                    getCustomerDetail();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenExpired() {
            }

            @Override
            public void onError(RuntimeException exception, RetrofitError error) {
                try {
                    hideProgress();
                    // A RetrofitError without a response means no HTTP reply came back, so the
                    // generic unknown-error message is shown; any HTTP reply, for example a 401,
                    // shows the login-failure dialog instead.
                    if (error.getResponse() == null)
                        showError(getString(R.string.unknown_error));
                    else showSimpleDialog(getString(R.string.app_name), getString(R.string.email_login_failure));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getCustomerDetail() {
        showProgress();
        UserAccountAPIManager.getInstance().getCustomerAccountDetail(new BxoRestCallback<Customer>() {
            @Override
            public void onSuccess(Customer customer) {
                hideProgress();
                // Addresses load alongside the steps below; push ids are registered only if that
                // fetch succeeds, and its errors are ignored.
                UserAccountAPIManager.getInstance().fetchCustomerAddressesAsync(new BxoRestCallback<List<Address>>() {
                    @Override
                    public void onTokenExpired() {
                    }

                    @Override
                    public void onError(RuntimeException exception, RetrofitError error) {
                    }

                    @Override
                    public void onSuccess(List<Address> cAddresses) {
                        try {
                            registerPushIds();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                try {
                    String first_name = customer.firstname;
                    String last_name = customer.lastname;
                    String username = first_name.concat(" ").concat(last_name);
                    String customerEmail = String.valueOf(customer.id).concat("@shop.example");

                    logUser();
                    // The email is stored as typed and the password as the value
                    // ConverterUtils.getSHA256Hash returns for it.
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                            .putString("email", email).apply();
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                            .putString("password", ConverterUtils.getSHA256Hash(password)).apply();
                    // The catalog opens and this activity finishes only after the preference
                    // writes; any exception in this block leaves the user on the login screen.
                    CatalogActivity_.intent(getActivity()).start();
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(RuntimeException exception, RetrofitError error) {
                // Only the progress indicator is hidden; no message is shown and the user stays on
                // this screen.
                hideProgress();
            }


            @Override
            public void onTokenExpired() {
            }
        });
    }

    private void registerPushIds() {
        HashMap<String, Object> sendingData = new HashMap<>();
        HashMap<String, String> deviceInfo = new HashMap<>();
        // A non-empty jpushId takes precedence and is sent with provider JPUSH; otherwise googleId
        // is sent with provider GCM, and the device locale is added in both cases.
        if (!TextUtils.isEmpty(AppShared.jpushId)) {
            deviceInfo.put("token", AppShared.jpushId);
            deviceInfo.put("provider", "JPUSH");
        }
        else {
            deviceInfo.put("token", AppShared.googleId);
            deviceInfo.put("provider", "GCM");
        }
        deviceInfo.put("locale", libFile.getDeviceLocale());
        sendingData.put("device", deviceInfo);
        // The outcome is ignored in every branch.
        UserAccountAPIManager.getInstance().registerPushIds(sendingData, new BxoRestCallback<Boolean>() {
            @Override
            public void onTokenExpired() {
            }

            @Override
            public void onError(RuntimeException exception, RetrofitError error) {
            }

            @Override
            public void onSuccess(Boolean result) {

            }
        });
    }

    private void showResetPasswordDialog() {
        final FragmentActivity context = getActivity();
        if(context == null)
            return;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.reset_password_dialog);
        // Pre-fills the reset field with the login email when one has been typed.
        String email = ((EditText) getView().findViewById(R.id.email)).getText().toString();
        final EditText dialogEmailET = dialog.findViewById(R.id.reset_password_email);
        if (!TextUtils.isEmpty(email))
            dialogEmailET.setText(email);

        ((TextView) dialog.findViewById(R.id.tvCancel)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ((TextView) dialog.findViewById(R.id.tvOk)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String dialogEmail = dialogEmailET.getText().toString();
                // An empty address leaves the dialog open and sends nothing.
                if (!TextUtils.isEmpty(dialogEmail)) {
                    forgotPassword(dialogEmail);
                    dialog.dismiss();
                }
            }
        });


        dialog.show();
    }

    private void forgotPassword(String email) {
        showProgress();
        HashMap<String, String> forgotPasswordParams = new HashMap<>();
        forgotPasswordParams.put("email", email);
        forgotPasswordParams.put("template", "email_reset");
        UserAccountAPIManager.getInstance().forgotPassword(forgotPasswordParams, new BxoRestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isSuccess) {
                try {
                    hideProgress();
                    final FragmentActivity context = getActivity();
                    // The fragment may have been detached while the request ran; in that case no
                    // dialog is shown.
                    if (context == null)
                        return;
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setTitle(R.string.reset_password_result_title)
                            .setMessage(R.string.reset_password_result_msg)
                            .setNegativeButton(R.string.ok, null)
                            .create().show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenExpired() {
            }

            @Override
            public void onError(RuntimeException exception, RetrofitError error) {
                try {
                    hideProgress();
                    final FragmentActivity context = getActivity();
                    if (context == null)
                        return;
                    // HTTP 404 and HTTP 400 each get their own message; every other failure,
                    // including network errors, gets the unknown-error message.
                    if (error.getKind() == RetrofitError.Kind.HTTP && error.getResponse().getStatus() == 404) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setTitle(R.string.reset_password_error_title)
                                .setMessage(R.string.reset_password_error_not_found)
                                .setNegativeButton(R.string.ok, null)
                                .create().show();
                    } else if (error.getKind() == RetrofitError.Kind.HTTP && error.getResponse().getStatus() == 400) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setTitle(R.string.reset_password_error_title)
                                .setMessage(R.string.txt_reset_password_error)
                                .setNegativeButton(R.string.ok, null)
                                .create().show();
                    } else {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setTitle(R.string.reset_password_error_title)
                                .setMessage(R.string.reset_password_error_unknown)
                                .setNegativeButton(R.string.ok, null)
                                .create().show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Pressing done on the password field runs the same path as tapping login.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onClick(login);
            return true;
        }
        return false;
    }
}
