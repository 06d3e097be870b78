/*
 * Builds the email sign-up screen and carries it through account creation, login and navigation to
 * the catalog. The four text fields are watched so the next button is enabled only while all of
 * them hold text. A click validates the email and password, then builds a nested request map and
 * calls registerUser. When registration succeeds, the email and a SHA-256 hash of the password are
 * saved to default preferences, and getCustomerAccessToken logs in with the same fields. After
 * login the token is stored, push ids are registered on a background thread, and the activity is
 * replaced by the catalog.
 */
package com.misaro.app.ui.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.misaro.app.AppShared;
import com.misaro.app.MisaRoApplication;
import com.misaro.app.CatalogActivity_;
import com.misaro.app.R;
import com.misaro.app.model.Customer;
import com.misaro.app.network.BxoRestCallback;
import com.misaro.app.network.UserAccountAPIManager;
import com.misaro.app.utils.ConverterUtils;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit.RetrofitError;

public class SignUpAboutFragment extends BaseFragment implements TextWatcher,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final int MIN_CODE_SIZE = 4;
    /**
     * Slots are fixed by bindView: 0 name, 1 surname, 2 password, 3 email; button gating,
     * validation, the request body and the login all read these indices.
     */
    private EditText[] about = new EditText[4];
    private View next;
    /**
     * Starts as "CN" and keeps that value whenever the telephony lookup throws.
     */
    private String countryCode = "CN";
    private CheckBox hideShowPassword;

    @Override
    protected void bindView(View view, Bundle savedInstanceState) {
        // The array is filled before listeners are attached, so checkButtonState never meets an
        // empty slot.
        next = view.findViewById(R.id.next_button);
        next.setOnClickListener(this);
        hideShowPassword = view.findViewById(R.id.hideShowPassword);
        hideShowPassword.setOnCheckedChangeListener(this);
        about[0] = (EditText) view.findViewById(R.id.name);
        about[1] = (EditText) view.findViewById(R.id.surname);
        about[2] = (EditText) view.findViewById(R.id.password);
        about[3] = (EditText) view.findViewById(R.id.email);

        // Every field shares this fragment as its watcher, so an edit in any of them rechecks the
        // button.
        for (EditText path : about) {
            path.addTextChangedListener(this);
        }

        try {
            // The ISO code comes from the current mobile network; any exception here resets it to
            // the default rather than failing the view binding.
            TelephonyManager manager = (TelephonyManager) this.getActivity().getSystemService(this.getActivity().TELEPHONY_SERVICE);
            countryCode = manager.getNetworkCountryIso();
        } catch (Exception e) {
            countryCode = "CN";
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MisaRoApplication application = (MisaRoApplication) getActivity().getApplication();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sends the registration body built in onClick; the progress indicator stays up until one of
     * the callbacks hides it.
     */
    private void registerUser(HashMap<String, Object> params) {
        showProgress();

        UserAccountAPIManager.getInstance().emailRegisterAccount(params, new BxoRestCallback<Customer>() {
            @Override
            public void onSuccess(Customer response) {
                try {
                    hideProgress();
                    eventCompleteRegistration("Email");
                    logUser();
                    String userDetail = response.firstname.concat(" ").concat(response.lastname);
                    String userId = String.valueOf(response.id).concat("@misaro.com");

                    // The email is stored as typed, but the password only as its SHA-256 hash,
                    // while the plain text stays in the field for the login that follows.
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("email", about[3].getText().toString()).apply();
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("password", ConverterUtils.getSHA256Hash(about[2].getText().toString())).apply();

                    // The login runs only after a successful registration, so it uses the account
                    // just created; an exception earlier in this block skips it.
                    getCustomerAccessToken();
                } catch (Exception e) {
                    Log.v("SignUpAboutFragment", "registerUser onSuccess Exception: " + e.getMessage());
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(RuntimeException ex, RetrofitError error) {
                try {
                    hideProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenExpired() {

            }
        });
    }

    /**
     * Logs in with the email as username and the plain-text password still in the fields.
     */
    private void getCustomerAccessToken() {
        showProgress();
        HashMap<String, String> authParams = new HashMap<>();
        authParams.put("username", about[3].getText().toString());
        authParams.put("password", about[2].getText().toString());

        UserAccountAPIManager.getInstance().emailLogin(authParams, new BxoRestCallback<String>() {
            @Override
            public void onSuccess(String response) {
                hideProgress();
                // The token is stored before the push thread starts, so registerPushIds runs after
                // login.
                libFile.setCustomerAccessToken(response);

                // Push registration is not awaited: navigation to the catalog happens straight
                // away, whatever its result.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        registerPushIds();
                    }
                });

                thread.start();

                moveToCatalog();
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

    /**
     * Sends {"device": {"token", "provider", "locale"}}; every callback is empty, so failures are
     * ignored.
     */
    private void registerPushIds() {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, String> pushIds = new HashMap<>();

        // A non-empty JPush id wins; otherwise the Google id is sent with provider "GCM", even if
        // that id is empty too.
        if (!TextUtils.isEmpty(AppShared.jpushId)) {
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

    @Override
    public void onPause() {
        super.onPause();
        getActivity();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        checkButtonState();
    }

    private void checkButtonState() {

        // Starts true and ANDs in each field, e.g. name "A" with an empty surname gives false;
        // text made only of spaces still counts as filled.
        boolean enabled = true;
        for (EditText path : about) {
            enabled &= path.getText().length() > 0;
        }

        next.setEnabled(enabled);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_button:
                hideSoftKeyboard();
                // Validation shows its own dialog, so a failed check just stops here.
                if (!validate()) {
                    return;
                }

                // Both ids default to 1 and are replaced only when a store is set.
                int websiteId = 1;
                int storeId = 1;

                if (AppShared.getStore() != null) {
                    websiteId = AppShared.getStore().websiteId;
                    storeId = AppShared.getStore().storeId;
                }

                try {
                    // Body shape: {"password", "customer": {group_id 1, names, email, website_id,
                    // store_id, custom_attributes [created_by Android, sign_up_method
                    // email(app)]}}.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("password", about[2].getText().toString());
                    HashMap<String, Object> params1 = new HashMap<>();
                    params1.put("group_id", 1);
                    params1.put("firstname", about[0].getText().toString());
                    params1.put("lastname", about[1].getText().toString());
                    params1.put("email", about[3].getText().toString());

                    params1.put("website_id", websiteId);
                    params1.put("store_id", storeId);

                    ArrayList<HashMap<String, Object>> customAttributes = new ArrayList<>();

                    HashMap<String, Object> customAttribute1 = new HashMap<>();
                    customAttribute1.put("attribute_code", "created_by");
                    customAttribute1.put("value", "Android");

                    customAttributes.add(customAttribute1);

                    HashMap<String, Object> customAttribute2 = new HashMap<>();
                    customAttribute2.put("attribute_code", "sign_up_method");
                    customAttribute2.put("value", "email(app)");

                    customAttributes.add(customAttribute2);

                    params1.put("custom_attributes", customAttributes);

                    params.put("customer", params1);

                    registerUser(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: email present, email format, password
     * present, then length, so a 7-character password fails and 8 passes.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(about[3].getText().toString())) {
            showErrorDialog(getString(R.string.txt_enter_email));
            return false;
        }

        if (!com.misaro.app.utils.TextUtils.validateEmail(about[3].getText().toString())) {
            showErrorDialog(getString(R.string.invalid_email));
            return false;
        }

        if (TextUtils.isEmpty(about[2].getText().toString())) {
            showErrorDialog(getString(R.string.txt_enter_password));
            return false;
        } else if (about[2].getText().toString().length() < 8) {
            showErrorDialog(getString(R.string.error_password_too_short));
            return false;
        }

        return true;
    }

    /**
     * Shows a single-button message dialog that is dismissed with no further action.
     */
    private void showErrorDialog(String message) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.message)
                .setMessage(message)
                .setNegativeButton(R.string.ok, null)
                .create().show();
    }

    private void moveToCatalog() {
        // The hosting activity is finished, so the sign-up screens are gone from the back stack.
        CatalogActivity_.intent(this).start();
        getActivity().finish();
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checked adds the visible-password variation flag; unchecked leaves only the password
        // variation, which masks the text again.
        if (b) {
            about[2].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            about[2].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Changing the input type can replace the typeface, so the app font is set again and the
        // cursor is put back at the end of the text.
        about[2].setTypeface(AppShared.myFonts[AppShared.BT_Regular]);
        about[2].setSelection(about[2].getText().length());
    }
}
