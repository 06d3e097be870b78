/*
 * Lets the user edit the stored mobile number and email together and save them to the customer
 * account. A subclass assigns the views and then calls bindView, which fills both boxes from the
 * RealmCustomer record kept in the customer field. Tapping done validates the phone first and the
 * email second. Only when both pass does sendData compare them with that record, build a customer
 * map and post it through UserAccountAPIManager. A successful update writes the returned email to
 * default shared preferences and finishes the activity, while a failure only hides the progress
 * indicator.
 */
package com.misaro.app.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.misaro.app.R;
import com.misaro.app.model.Customer;
import com.misaro.app.model.RealmCustomer;
import com.misaro.app.network.BxoRestCallback;
import com.misaro.app.network.UserAccountAPIManager;
import com.misaro.app.utils.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit.RetrofitError;

public class EditEmailPhoneFragment extends BaseFragment {

    protected EditText phoneInput;

    protected EditText emailInput;

    protected TextView doneButtonPhoneEmail;

    /**
     * Record loaded in bindView; sendData compares the inputs with it to see whether anything
     * changed, and copies the id, names and website_id from it.
     */
    protected RealmCustomer customer;

    /**
     * Must run after phoneInput and emailInput are assigned, since it dereferences both. An email
     * containing the checked domain suffix is shown as an empty field, so the user has to type
     * another address before validation passes.
     */
    protected void bindView() {
        if (getActivity() != null) logUser();
        customer = RealmCustomer.get();
        phoneInput.requestFocus();
        phoneInput.setHint(getString(R.string.your_mobile_hint));
        phoneInput.setRawInputType(InputType.TYPE_CLASS_PHONE);
        phoneInput.setText(customer.getMobilePhone());

        emailInput.setHint(getString(R.string.your_email_hint));
        emailInput.setRawInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
        if (customer.getEmail().contains("@temp.misaro.com"))
            emailInput.setText("");
        else
            emailInput.setText(customer.getEmail());
    }

    void doneButtonPhoneEmailClicked() {
        // Only the first failing field is reported: an empty or invalid phone shows its dialog and
        // puts focus back on the phone box on OK, and the email is checked only once the phone
        // passes.
        if (TextUtils.isEmpty(phoneInput.getText()) || !TextUtils.isPhoneValid(phoneInput.getText().toString())) {
            AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
            adb.setMessage(getString(R.string.enter_your_phonenumber));
            adb.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    phoneInput.requestFocus();
                    dialog.dismiss();
                }
            });
            adb.create().show();
        } else if (TextUtils.isEmpty(emailInput.getText()) || !TextUtils.validateEmail(emailInput.getText().toString())) {
            AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
            adb.setMessage(getString(R.string.invalid_email));
            adb.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            adb.create().show();
        } else {
            sendData();
        }
    }

    protected void swtichFocusToEmailInput() {
        emailInput.requestFocus();
    }

    void sendData() {
        // When both inputs equal the stored values nothing is sent and the activity just finishes.
        if (!phoneInput.getText().toString().equals(customer.getMobilePhone()) || !emailInput.getText().toString().equals(customer.getEmail())) {
            LinkedHashMap<String, Object> params = new LinkedHashMap<>();
            ArrayList<HashMap<String, String>> customAttributes = new ArrayList<>();
            params.put("id", String.valueOf(customer.getCustomerId()));
            params.put("email", emailInput.getText().toString());
            params.put("firstname", customer.getFirstName());
            params.put("lastname", customer.getLastName());
            params.put("website_id", customer.getWebsiteId());

            // The phone is sent as a custom attribute with code mobilephone only when it differs
            // from the stored number and is not empty, so an email-only change carries no
            // custom_attributes key.
            if (!phoneInput.getText().toString().equals(customer.getMobilePhone()) && TextUtils.isNotEmpty(phoneInput.getText())) {
                HashMap<String, String> attribute = new HashMap<>();
                attribute.put("attribute_code", "mobilephone");
                attribute.put("value", phoneInput.getText().toString());
                customAttributes.add(attribute);
                params.put("custom_attributes", customAttributes);
            }
            if (params.size() > 0) {
                updateCustomerInfo(params);
            } else {
                getActivity().finish();
            }
        } else {
            getActivity().finish();
        }
    }

    private void updateCustomerInfo(LinkedHashMap<String, Object> param) {
        showProgress();
        // The fields are nested under a customer key, e.g. {customer: {id, email, firstname,
        // lastname, website_id}}.
        HashMap<String, Object> updateParams = new HashMap<>();
        updateParams.put("customer", param);
        UserAccountAPIManager.getInstance().updateCustomerDetail(updateParams, new BxoRestCallback<Customer>() {
            @Override
            public void onTokenExpired() {
            }

            @Override
            public void onSuccess(Customer customer1) {
                try {
                    hideProgress();
                    // The returned email is stored under both the email and username preference
                    // keys before the activity closes; any exception in this block is printed, not
                    // rethrown.
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("email", customer1.email).apply();
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("username", customer1.email).apply();
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(RuntimeException e, RetrofitError retrofitError) {
                // On failure the screen stays open with the entered values and no message is
                // shown.
                hideProgress();
            }
        });
    }
}
