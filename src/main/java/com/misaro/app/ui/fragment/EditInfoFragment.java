/*
 * Edits one customer profile field, or a pair of fields, chosen by the integer type in the
 * arguments bundle, and saves the change to the customer account. bindView uses the type to set
 * the title, hints, input types and initial text from the stored RealmCustomer, and shows the
 * second box only for the two-field types. The done button or an editor action runs validateInput,
 * which decides per type whether the value changed. updateProfile then builds the customer map and
 * either posts it through updateCustomerInfo or, for the mobile type, hands the number to
 * MobileChangeFragment. A successful update and unchanged input both end in done, which finishes
 * the activity.
 */
package com.misaro.app.ui.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.misaro.app.BaseActivity;
import com.misaro.app.R;
import com.misaro.app.model.Customer;
import com.misaro.app.model.RealmCustomer;
import com.misaro.app.network.BxoRestCallback;
import com.misaro.app.network.UserAccountAPIManager;
import com.misaro.app.utils.ConverterUtils;
import com.misaro.app.utils.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

import retrofit.RetrofitError;

public class EditInfoFragment extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher {
    /**
     * Argument key read in bindView; the TYPE_* values below are what it may hold, and a missing
     * key falls back to 0, TYPE_NAME.
     */
    public static final String TYPE = "EditInfoFr_type";
    public static final int TYPE_NAME = 0;
    public static final int TYPE_SURNAME = 1;
    public static final int TYPE_MOBILE = 2;
    public static final int TYPE_PASSWORD = 3;
    public static final int TYPE_BIRTHDATE = 4;
    public static final int TYPE_EMAIL = 5;
    public static final int TYPE_FULL_NAME = 6;
    public static final int TYPE_EMAILPHONE = 7;
    public static final int TYPE_ADDRESS = 8;

    private View doneButton;
    private EditText editBox;
    private EditText editBox2;
    private LinearLayout layoutTextEdit2;

    /**
     * Set once in bindView and read by validateInput, updateProfile and the success callback, so
     * all of them act on the same field.
     */
    private int mType;
    /**
     * Date pattern dd-MM-yy; it is created in bindView and again in validateInput for
     * TYPE_BIRTHDATE, so updateProfile can reuse it for parsing on that path.
     */
    private SimpleDateFormat format;

    /**
     * Record loaded in bindView; inputs are compared with it, and the request's unchanged fields
     * are copied from it.
     */
    private RealmCustomer customer;

    /**
     * Builds the bundle this fragment expects, e.g. getArguments(TYPE_EMAIL) maps TYPE to 5.
     */
    public static Bundle getArguments(int type) {
        Bundle frArgs = new Bundle();
        frArgs.putInt(TYPE, type);
        return frArgs;
    }

    @Override
    protected void bindView(View v, Bundle mSavedInstanceState) {
        if (getActivity() != null) logUser();
        mType = getArguments().getInt(TYPE, 0);
        TextView title = v.findViewById(R.id.title);
        editBox = v.findViewById(R.id.edit_box);
        editBox2 = v.findViewById(R.id.edit_box_2);
        layoutTextEdit2 = v.findViewById(R.id.edit_box_2_layout);

        customer = RealmCustomer.get();
        // Each case prefills from the stored record. The password box always starts empty, and a
        // birth date that fails to format falls back to empty text.
        switch (mType) {
            case TYPE_NAME:
                title.setText(R.string.your_name);
                editBox.setHint(getString(R.string.your_name_hint));
                editBox.setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                editBox.setText(customer.getFirstName());
                break;
            case TYPE_BIRTHDATE:
                title.setText(R.string.your_birthdate);
                editBox.setHint(getString(R.string.your_birthdate_hint));
                format = new SimpleDateFormat("dd-MM-yy", Locale.US);
                try {
                    editBox.setText(format.format(customer.getDob()));
                } catch (Exception e) {
                    editBox.setText("");
                }

                v.findViewById(R.id.birthday_hint).setVisibility(View.VISIBLE);
                break;
            case TYPE_SURNAME:
                title.setText(R.string.your_surname);
                editBox.setHint(getString(R.string.your_surname_hint));
                editBox.setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                editBox.setText(customer.getLastName());

                break;
            case TYPE_PASSWORD:
                title.setText(R.string.your_password);
                editBox.setHint(getString(R.string.your_password_hint));
                editBox.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                editBox.setText("");

                break;
            case TYPE_EMAIL:
                title.setText(R.string.your_email);
                editBox.setHint(getString(R.string.your_email_hint));
                editBox.setRawInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
                // An email containing the checked domain suffix is shown as empty instead of being
                // prefilled.
                if (customer.getEmail().contains("@temp.misaro.com"))
                    editBox.setText("");
                else
                    editBox.setText(customer.getEmail());

                break;
            case TYPE_MOBILE:
                title.setText(R.string.your_mobile);
                editBox.setHint(getString(R.string.your_mobile_hint));
                editBox.setRawInputType(InputType.TYPE_CLASS_PHONE);
                editBox.setText(customer.getMobilePhone());
                break;
            case TYPE_FULL_NAME:
                layoutTextEdit2.setVisibility(View.VISIBLE);
                title.setText(R.string.your_name);
                editBox.setHint(getString(R.string.your_name_hint));
                editBox.setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                editBox.setText(customer.getFirstName());

                editBox2.setHint(getString(R.string.your_surname_hint));
                editBox2.setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                editBox2.setText(customer.getLastName());
                break;
            case TYPE_EMAILPHONE:
                layoutTextEdit2.setVisibility(View.VISIBLE);
                title.setText(R.string.your_mobile);
                editBox.setHint(getString(R.string.your_mobile_hint));
                editBox.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_CLASS_PHONE);
                editBox.setText(customer.getMobilePhone());

                editBox2.setHint(getString(R.string.your_email_hint));
                editBox2.setRawInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
                if (customer.getEmail().contains("@temp.misaro.com"))
                    editBox2.setText("");
                else
                    editBox2.setText(customer.getEmail());
                break;
        }

        // The cursor is placed after the prefilled text. Listeners are added only after setText so
        // that the prefill does not enable the done button.
        editBox.setSelection(editBox.getText().length());
        editBox.setOnEditorActionListener(this);
        editBox.addTextChangedListener(this);

        // The second box gets listeners only for the two-field types that made its layout visible.
        if (layoutTextEdit2.getVisibility() == View.VISIBLE) {
            editBox2.setSelection(editBox2.getText().length());
            editBox2.setOnEditorActionListener(this);
            editBox2.addTextChangedListener(this);
        }

        doneButton = v.findViewById(R.id.done_button);
        doneButton.setOnClickListener(this);
        // Starts disabled; onTextChanged enables it on the first edit in any watched box.
        doneButton.setEnabled(false);
    }

    /**
     * Shows msg in a titled dialog whose OK button just dismisses it.
     */
    private void showErrorDialog(String msg) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.message)
                .setMessage(msg)
                .setNegativeButton(R.string.ok, null)
                .create()
                .show();
    }

    @Override
    public void onClick(View v) {
        validateInput();
    }

    /**
     * Decides per type whether the input differs from the stored value: a different value goes to
     * updateProfile, and an unchanged one closes through done. An invalid mobile number or a short
     * password shows a message and returns without doing either. A type with no case here, such as
     * TYPE_ADDRESS, leaves needUpdate false and so closes.
     */
    private void validateInput() {
        boolean needUpdate = false;
        String editBoxInput = editBox.getText().toString();
        String editBox2Input = editBox2.getText().toString();
        switch (mType) {
            case TYPE_NAME:
                needUpdate = !editBoxInput.equals(customer.getFirstName());
                break;
            case TYPE_SURNAME:
                needUpdate = !editBoxInput.equals(customer.getLastName());
                break;
            case TYPE_MOBILE:
                if (TextUtils.isPhoneValid(editBoxInput)) {
                    needUpdate = !editBoxInput.equals(customer.getMobilePhone());
                } else {
                    Toast.makeText(getContext(), R.string.phone_is_not_valid, Toast.LENGTH_SHORT).show();
                    return;
                }

                break;
            case TYPE_PASSWORD:
                // Passwords under 8 characters are rejected with a dialog. A 7-character entry
                // stops here, while an 8-character one is always sent, since no stored password is
                // compared.
                if (editBoxInput.length() < 8) {
                    showErrorDialog(getString(R.string.error_password_too_short));
                    return;
                }

                if (editBoxInput.length() > 0)
                    needUpdate = true;
                else
                    needUpdate = false;

                break;
            case TYPE_BIRTHDATE:
                // A missing stored birth date always counts as a change; otherwise the text is
                // compared with the stored date in the same dd-MM-yy form that bindView shows.
                format = new SimpleDateFormat("dd-MM-yy", Locale.US);
                if (customer.getDob() != null) {
                    if (customer.getDob() != null) {
                        needUpdate = !editBoxInput.equals(format.format(customer.getDob()));
                    }

                    break;
                }
                needUpdate = true;
                break;
            case TYPE_EMAIL:
                needUpdate = !editBoxInput.equals(customer.getEmail());
                break;
            case TYPE_FULL_NAME:
                // For the two-field types, a change in either box is enough to send both.
                needUpdate = !editBoxInput.equals(customer.getFirstName()) || !editBox2Input.equals(customer.getLastName());
                break;
            case TYPE_EMAILPHONE:
                needUpdate = !editBoxInput.equals(customer.getMobilePhone()) || !editBox2Input.equals(customer.getEmail());
                break;
        }
        if (needUpdate) {
            updateProfile();
        } else {
            done();
        }
    }

    /**
     * Builds the customer map for the current type. Each case carries firstname, lastname, email
     * and website_id, so unchanged fields go with their stored values. errorStringId stays 0
     * unless the birth date cannot be used.
     */
    private void updateProfile() {
        Log.v("EditInfoFragment", "FORMATTED DATE updateProfile");
        String editBoxInput = editBox.getText().toString();
        String editBox2Input = editBox2.getText().toString();
        int errorStringId = 0;
        HashMap<String, Object> updateParams = new HashMap<>();
        LinkedHashMap<String, Object> param = new LinkedHashMap<>();
        ArrayList<HashMap<String, String>> customAttributes = new ArrayList<>();
        switch (mType) {
            case TYPE_PASSWORD:
                param.put("firstname", customer.getFirstName());
                param.put("lastname", customer.getLastName());
                param.put("email", customer.getEmail());
                param.put("website_id", customer.getWebsiteId());
                // The password is sent outside the customer map as the
                // ConverterUtils.getSHA256Hash result of the input, under passwordHash.
                updateParams.put("passwordHash", ConverterUtils.getSHA256Hash(editBoxInput));
                break;

            case TYPE_NAME:
                param.put("firstname", editBoxInput);
                param.put("lastname", customer.getLastName());
                param.put("email", customer.getEmail());
                param.put("website_id", customer.getWebsiteId());
                break;
            case TYPE_SURNAME:
                param.put("lastname", editBoxInput);
                param.put("firstname", customer.getFirstName());
                param.put("email", customer.getEmail());
                param.put("website_id", customer.getWebsiteId());
                break;

            case TYPE_BIRTHDATE:
                try {
                    param.put("firstname", customer.getFirstName());
                    param.put("lastname", customer.getLastName());
                    param.put("email", customer.getEmail());
                    param.put("website_id", customer.getWebsiteId());

                    // Two-digit years are read within the 100 years ending now, and non-lenient
                    // parsing rejects impossible dates, e.g. 31-02-90 raises ParseException. Valid
                    // input such as 05-03-90 is sent as dob in yyyy-MM-dd form, with month 03 and
                    // day 05. Empty input and parse failures both set dob_format_error, so nothing
                    // is sent.
                    if (!android.text.TextUtils.isEmpty(editBoxInput)) {
                        Calendar yearStart = Calendar.getInstance();
                        yearStart.add(Calendar.YEAR, -100);
                        format.set2DigitYearStart(yearStart.getTime());
                        format.setLenient(false);
                        Date date = format.parse(editBoxInput);
                        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        formatDate.format(date);
                        param.put("dob", formatDate.format(date));
                    } else {
                        errorStringId = R.string.dob_format_error;
                    }
                    break;
                } catch (ParseException e) {
                    e.printStackTrace();
                    errorStringId = R.string.dob_format_error;
                }
                break;

            case TYPE_EMAIL:
                param.put("email", editBoxInput);
                param.put("firstname", customer.getFirstName());
                param.put("lastname", customer.getLastName());
                param.put("website_id", customer.getWebsiteId());
                break;

            case TYPE_MOBILE:
                HashMap<String, String> attribute = new HashMap<>();
                attribute.put("attribute_code", "mobilephone");
                attribute.put("value", editBoxInput);

                param.put("firstname", customer.getFirstName());
                param.put("lastname", customer.getLastName());
                param.put("email", customer.getEmail());
                param.put("website_id", customer.getWebsiteId());

                customAttributes.add(attribute);
                break;

            case TYPE_FULL_NAME:
                param.put("firstname", editBoxInput);
                param.put("lastname", editBox2Input);
                param.put("email", customer.getEmail());
                param.put("website_id", customer.getWebsiteId());
                break;

            case TYPE_EMAILPHONE:
                attribute = new HashMap<>();
                attribute.put("attribute_code", "mobilephone");
                attribute.put("value", editBoxInput);
                customAttributes.add(attribute);

                param.put("email", editBox2Input);
                param.put("firstname", customer.getFirstName());
                param.put("lastname", customer.getLastName());
                param.put("website_id", customer.getWebsiteId());
                break;
        }

        if (errorStringId == 0) {
            // A mobile change is not posted here: MobileChangeFragment receives the new number and
            // replaces the content of R.id.container.
            if (mType == TYPE_MOBILE) {
                BaseActivity activity = ((BaseActivity) getActivity());
                MobileChangeFragment fragment = new MobileChangeFragment();
                fragment.setMobileNumber(editBoxInput);
                activity.replaceFragment(fragment, R.id.container, null, true);
            } else {
                // The id and the custom_attributes list are added last; the list is empty unless
                // TYPE_EMAILPHONE added the mobilephone attribute. The map is nested under
                // customer, beside any passwordHash.
                param.put("id", String.valueOf(customer.getCustomerId()));
                param.put("custom_attributes", customAttributes);
                updateParams.put("customer", param);
                updateCustomerInfo(updateParams);
            }
        } else {
            // A birth date error shows a long toast and leaves the screen open for correction.
            Toast.makeText(getActivity(), errorStringId, Toast.LENGTH_LONG).show();
        }
    }

    private void updateCustomerInfo(HashMap<String, Object> param) {
        showProgress();
        UserAccountAPIManager.getInstance().updateCustomerDetail(param, new BxoRestCallback<Customer>() {
            @Override
            public void onTokenExpired() {
            }

            @Override
            public void onSuccess(Customer customer) {
                try {
                    hideProgress();

                    // After success the new email is saved under both the email and username
                    // preference keys, and a new password is saved as the same hash that was sent.
                    // An exception here is printed and skips the rest of the block, including
                    // done.
                    if (mType == TYPE_EMAIL) {
                        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("email", customer.email).apply();
                        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("username", customer.email).apply();
                    }
                    if (mType == TYPE_PASSWORD) {
                        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("password", ConverterUtils.getSHA256Hash(editBox.getText().toString())).apply();
                    }
                    done();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(RuntimeException e, RetrofitError retrofitError) {
                hideProgress();
                // The dialog is shown only while the fragment is attached, since getString and the
                // dialog builder need the activity.
                if (getActivity() != null) {
                    showErrorDialog(getString(R.string.unknown_error));
                }
            }
        });
    }

    /**
     * Closing ends the hosting activity, not only this fragment.
     */
    private void done() {
        layoutTextEdit2.setVisibility(View.GONE);
        getActivity().finish();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any editor action, not only done, runs the same validation as the button and is reported
        // as handled.
        validateInput();
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Any edit in a watched box enables the done button; the other two TextWatcher methods have
     * nothing to do.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        doneButton.setEnabled(true);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
