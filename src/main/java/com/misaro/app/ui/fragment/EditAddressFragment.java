/*
 * Drives a step-by-step form for creating or editing a delivery address and then saves it to the
 * customer's account on the server. The form moves through street name, street number, address
 * type and building or room, with a separate manual entry path that takes one free-text line. Each
 * step is set through setState, which restyles the views and moves focus. Done, back and keyboard
 * actions move between steps using the enum order. The final step checks that the customer has a
 * phone number, builds a nested map of address fields and sends it as an add or an update
 * depending on whether addressId is set. Subclasses provide the views, place search and geocoding
 * through the abstract methods.
 */
package com.misaro.app.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.misaro.app.AppShared;
import com.misaro.app.EditAddressActivity;
import com.misaro.app.EditInfoActivity;
import com.misaro.app.R;
import com.misaro.app.model.Address;
import com.misaro.app.model.RAddress;
import com.misaro.app.model.RealmCustomer;
import com.misaro.app.network.BxoRestCallback;
import com.misaro.app.network.UserAccountAPIManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

import retrofit.RetrofitError;

/**
 * Each subclass must bind every view field before bindView runs, because bindView and setState use
 * them directly.
 */
public abstract class EditAddressFragment extends BaseFragment implements EditAddressActivity.BackListener {
    /**
     * Argument key for the id of the address to edit; when no id is given, the form creates a new
     * address.
     */
    public static final String ADDRESS_ID = "address_edit_fragment_param";
    /**
     * Argument key for where the form was opened from; it pairs with createdFrom.
     */
    public static final String FROM = "address_created_from";
    public enum AddressType { NONE, HOME, OFFICE, OTHER }

    protected InputMethodManager inputManager;
    protected String createdFrom;
    protected RealmCustomer customer;
    /**
     * Set when the form sends the user to enter a phone or email; onResume reads it to carry on
     * with the save once a phone number exists.
     */
    private boolean getEmailPhoneFlag = false;
    //UI elements
    protected TextView doneButton;
    protected TextView editStreet;
    protected View mapAddressContainer;
    protected View streetNumberContainer;
    protected AutoCompleteTextView streetName;
    protected EditText otherPlace;
    protected View addressTypeContainer;
    protected TextView homeButton;
    protected TextView officeButton;
    protected TextView otherButton;
    protected EditText streetNumber;
    protected ColorStateList doneTextColor;
    protected View deleteAddress;
    /**
     * Needs at least two entries, the separators between the three type buttons, because the type
     * and building steps index 0 and 1.
     */
    protected List<View> dividers;
    protected int mainColor;
    protected int textColor;
    protected int whiteTransp;
    protected ImageView streetImage;
    protected ColorStateList mainColorState;

    /**
     * Snapshot of the done button's text and enabled state, taken on entering manual entry and
     * restored by cancelManualEntry.
     */
    private String doneButtonText;
    private boolean doneButtonState;

    /**
     * Null means create a new address and a value means edit; it chooses both what bindView loads
     * and which server call is made.
     */
    protected Integer addressId;
    /**
     * Working values for the step-by-step path. setCityAndStreet, the autocomplete pick and the
     * step methods fill them, and setCustomerAddressData reads them.
     */
    protected String dataCity = "";
    protected String dataStreetName = "";
    protected String dataStreetNumber = "";
    protected AddressType dataAddressType = AddressType.NONE;
    protected String dataLatLng = "";

    //Flags
    protected enum State { STREET_NAME, STREET_NUMBER, ADDRESS_TYPE, BUILDING_ROOM, MANUAL_ENTRY, MANUAL_ENTRY_PHONE }

    protected State mCurrentState;
    /**
     * The step that was active before manual entry, restored when manual entry is cancelled.
     */
    private State oldState;

    //manual entry
    protected View oneLineAddress;
    protected View manualAddressContainer;
    protected View manualRowAddressContainer;
    protected EditText manualAddress;
    protected ImageView streetImageManual;
    protected View useThisLocation;
    protected View cancelManualEntry;


    /**
     * Loads the customer, wires the autocomplete pick and starts at the street name step. When an
     * existing address is found, it fills the form. A one-line address reopens the manual entry
     * view. Otherwise the fields are filled and the steps are walked in order, because each step
     * reads what the step before it left in the views.
     */
    protected void bindView() {
        if (getActivity() != null) {
            logUser();
        }
        customer = RealmCustomer.get();

        streetName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ArrayAdapter<String> adapter = (ArrayAdapter<String>) adapterView.getAdapter();
                // Keeps the exact suggestion text, so streetNumberMode does not replace it with
                // whatever is in the text field.
                dataStreetName = adapter.getItem(position);

            }
        });
        setState(State.STREET_NAME);

        RAddress raddress = null;
        if (addressId != null) {
            raddress = RAddress.getById(addressId);
        }

        if(raddress != null) {
            deleteAddress.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(raddress.getOneLineAddress())) {

                dataCity = raddress.getCity();
                if(raddress.getStreet() != null && raddress.getStreet().size() > 0) {
                    dataStreetName = raddress.getStreet().first();
                }

                streetName.setText(dataStreetName);
                dataStreetNumber = raddress.getStreetNumber();
                streetNumber.setText(dataStreetNumber);
                // A null or unknown alias makes valueOf throw; the catch leaves dataAddressType as
                // it was, which is NONE for a new fragment.
                try {
                    dataAddressType = AddressType.valueOf(raddress.getAlias());
                } catch (Exception ignored) { }
                // A saved cross street is shown as it is. Otherwise the building value is shown,
                // joined with the building label.
                if (TextUtils.isEmpty(raddress.getCrossstreet())) {
                    StringBuilder sb = new StringBuilder();
                    ProfileFragment.appendText(sb, AppShared.applicationContext.getString(R.string.building), raddress.getBuilding());
                    otherPlace.setText(sb.toString());
                } else {
                    otherPlace.setText(raddress.getCrossstreet());
                }
                queryLocationForAddress(raddress);
                // The order matters: STREET_NUMBER shows the number field, then ADDRESS_TYPE reads
                // the number from it and joins it into the street text, and BUILDING_ROOM marks
                // the saved type and focuses the building field.
                setState(State.STREET_NUMBER);
                setState(State.ADDRESS_TYPE);
                setState(State.BUILDING_ROOM);
            } else {
                oneLineAddress();
                manualAddress.setText(raddress.getOneLineAddress());
            }
        }
    }

    /**
     * Sets the current step, resets the done button's label, re-runs the done-button check and
     * applies the step's view mode. The two manual states have no case in the switch, so only
     * their label and enabled state change here.
     */
    protected void setState(State state) {
        mCurrentState = state;
        doneButton.setText(R.string.next);

        // Only MANUAL_ENTRY_PHONE has an ordinal above MANUAL_ENTRY, so only that state gets Done
        // and an enabled button here.
        if(mCurrentState.ordinal() > State.MANUAL_ENTRY.ordinal()){
            doneButton.setText(R.string.done);
            doneButton.setEnabled(true);
        }

        if(mCurrentState == State.BUILDING_ROOM){
            doneButton.setText(R.string.done);

        }

        // With null arguments no place search runs. The call only recomputes whether the done
        // button is enabled for the new step.
        textChanged(null, null);

        switch (state){
            case STREET_NAME:
                locatingStreetMode();
                break;
            case STREET_NUMBER:
                streetNumberMode();
                break;
            case ADDRESS_TYPE:
                addressTypeMode();
                break;
            case BUILDING_ROOM:
                buildingRoomState();
                break;
        }
    }

    /**
     * Final step of the structured path. The type row turns solid, only the chosen type stays full
     * white and the building field shows with a hint for that type. With NONE no button is marked
     * and the hint stays as it was.
     */
    private void buildingRoomState() {
        addressTypeContainer.setBackgroundColor(mainColor);

        dividers.get(0).setBackgroundColor(Color.WHITE);
        dividers.get(1).setBackgroundColor(Color.WHITE);

        homeButton.setTextColor(whiteTransp);
        officeButton.setTextColor(whiteTransp);
        otherButton.setTextColor(whiteTransp);

        switch (dataAddressType) {
            case HOME:
                homeButton.setTextColor(Color.WHITE);
                otherPlace.setHint(R.string.home_hint);
                break;
            case OFFICE:
                officeButton.setTextColor(Color.WHITE);
                otherPlace.setHint(R.string.office_hint);
                break;
            case OTHER:
                otherButton.setTextColor(Color.WHITE);
                otherPlace.setHint(R.string.restaurant);
                break;
        }

        otherPlace.setVisibility(View.VISIBLE);
        otherPlace.setBackgroundColor(Color.WHITE);
        otherPlace.setTextColor(textColor);
        otherPlace.requestFocus();
        otherPlace.setSelection(otherPlace.getText().length());
        showKeyboard(otherPlace);
    }

    private void addressTypeMode() {
        // Takes the typed number here, so going back and forward again picks up edits. The street
        // field then shows number first, for example "12, Main St", or "12, Shanghai, Main St" for
        // long delivery.
        dataStreetNumber = streetNumber.getText().toString();
        if (AppShared.getStore().isLongDelivery) {
            streetName.setText(dataStreetNumber + ", " + dataCity + ", " + dataStreetName);
        } else {
            streetName.setText(dataStreetNumber + ", " + dataStreetName);
        }
        hideKeyboard();

        streetNumber.setVisibility(View.GONE);

        addressTypeContainer.setVisibility(View.VISIBLE);
        addressTypeContainer.setBackgroundColor(Color.WHITE);
        homeButton.setTextColor(textColor);
        officeButton.setTextColor(textColor);
        otherButton.setTextColor(textColor);


        dividers.get(0).setBackgroundColor(textColor);
        dividers.get(1).setBackgroundColor(textColor);

        otherPlace.setVisibility(View.GONE);
    }

    /**
     * Keeps the autocomplete pick if there was one; otherwise the typed street text is taken as it
     * is. The street row becomes a filled header, and the number field is shown and focused.
     */
    private void streetNumberMode() {
        if (TextUtils.isEmpty(dataStreetName)) {
            dataStreetName = streetName.getText().toString();
        }
        editStreet.setTextColor(doneTextColor);
        if (AppShared.getStore().isLongDelivery) {
            streetName.setText(dataCity + ", " + dataStreetName);
        } else {
            streetName.setText(dataStreetName);
        }
        mapAddressContainer.setBackgroundColor(mainColor);
        streetName.setTextColor(Color.WHITE);
        streetImage.setImageResource(R.drawable.map_street_inverse);

        streetNumberContainer.setVisibility(View.VISIBLE);
        streetNumber.setVisibility(View.VISIBLE);

        streetNumber.requestFocus();
        streetNumber.setSelection(streetNumber.getText().length());

        addressTypeContainer.setVisibility(View.GONE);

        otherPlace.setVisibility(View.GONE);

        showKeyboard(streetNumber);
    }

    /**
     * Resets the street row to its editable look and hides the number row. dataStreetName is not
     * cleared.
     */
    private void locatingStreetMode() {
        mapAddressContainer.setBackgroundColor(Color.WHITE);
        streetName.setTextColor(textColor);
        streetImage.setImageResource(R.drawable.map_street);

        streetNumberContainer.setVisibility(View.GONE);

        editStreet.setTextColor(mainColorState);
    }

    /**
     * Returning false on the first step lets the activity handle back itself. From a manual state
     * the manual step is undone. Otherwise the form moves one step back, for example BUILDING_ROOM
     * to ADDRESS_TYPE.
     */
    @Override
    public boolean onBackPressed() {
        if (mCurrentState == State.STREET_NAME) {
            return false;
        }
        if(mCurrentState == State.MANUAL_ENTRY) {
            cancelManualEntry();
            return true;
        }
        if(mCurrentState == State.MANUAL_ENTRY_PHONE) {
            cancelManualEntryPhone();
            return true;
        }
        setState(State.values()[mCurrentState.ordinal() - 1]);
        return true;
    }

    protected abstract void myLocation();

    /**
     * Called with a view and text from text watchers, and with nulls from setState. A place search
     * runs only for a non-empty edit in the focused street field. Any pending search tagged
     * placesSearchTask is cancelled first, so only the newest text's results arrive.
     */
    protected void textChanged(TextView view, Editable s) {
        if (streetName != null && view != null &&
                view.getId() == R.id.streetName && streetName.hasFocus()) {
            if (s.length() > 0 ) {
                BackgroundExecutor.cancelAll("placesSearchTask", true);
                searchPlaces(s.toString());
            }
        }

        doneButton.setEnabled(true);

        // On the first step the done button needs some street text. Every other step leaves it
        // enabled.
        if (mCurrentState == State.STREET_NAME) {
            doneButton.setEnabled(streetName.getText().length() > 0);
        }

    }

    /**
     * Saves at once when contact details are complete; otherwise it opens the contact info screen,
     * and onResume finishes the save. The email is checked only after first_time has been stored,
     * which this branch does the first time it sends the user away.
     */
    protected void checkForPhoneEmail(){
        SharedPreferences prefs = AppShared.applicationContext.getSharedPreferences("test_prefs", Context.MODE_PRIVATE);
        boolean firstTime = prefs.getBoolean("first_time", false);

        if(TextUtils.isEmpty(customer.getMobilePhone()) || (firstTime && TextUtils.isEmpty(customer.getEmail()))){
            getEmailPhoneFlag = true;
            prefs.edit().putBoolean("first_time", true).apply();
            EditInfoActivity.startActivity(getActivity(), EditInfoFragment.TYPE_EMAILPHONE);
        } else {
            saveAddress();
        }
    }

    /**
     * Reloads the customer, because the contact screen may have changed it. The save resumes only
     * if that screen was opened from here and a phone number now exists. Without a phone the flag
     * stays set for a later resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        customer = RealmCustomer.get();
        if(getEmailPhoneFlag && customer != null && !TextUtils.isEmpty(customer.getMobilePhone())){
            getEmailPhoneFlag = false;
            saveAddress();
        }
    }

    /**
     * Builds the request body as {"address": {...}}, with fixed country, postcode, company and fax
     * values, both default flags, and the extra fields as a list of attribute_code and value
     * pairs. The body then goes to add or edit depending on addressId.
     */
    private void setCustomerAddressData(){
        showProgress();

        String city;
        AddressType alias;
        String street;
        String address_one_Line;
        String _streetNumber;
        String _building;
        String latlng;
        String note;


        // Manual path: the free text is sent both as the street and as address_one_line, with the
        // store name as city, type OTHER, and no number, building or location.
        if(mCurrentState == State.MANUAL_ENTRY_PHONE){
            city = AppShared.getStore().storeName;
            alias = AddressType.OTHER;
            street = manualAddress.getText().toString();
            _streetNumber = "";
            _building = "";
            latlng = "";
            address_one_Line = manualAddress.getText().toString();
        } else {
            city = dataCity;
            // A type that was never picked, for example when Done is pressed on the type step, is
            // sent as OTHER.
            alias = dataAddressType == AddressType.NONE ? AddressType.OTHER : dataAddressType;
            street = dataStreetName;
            _streetNumber = dataStreetNumber;
            _building = otherPlace.getText().toString();
            latlng = dataLatLng;
            address_one_Line = "";

        }

        note = AppShared.getStore().abbreviation;
        Log.v("EditAddressFragment", "Location: " + dataLatLng);
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> ordered = new HashMap<>();

        // The id is included only when editing, so the server updates that record instead of
        // creating a new one.
        if (addressId != null) {
            ordered.put("id", addressId);
        }

        // The customer is reloaded here in case it was null. The name and phone come from the
        // stored customer, not from the form.
        if(customer == null) customer = RealmCustomer.get();
        ordered.put("firstname", customer.getFirstName());
        ordered.put("lastname", customer.getLastName());
        ordered.put("telephone", customer.getMobilePhone());

        ordered.put("company", "");
        ordered.put("fax", "");
        // An empty city falls back to the store name.
        ordered.put("city", TextUtils.isEmpty(city) ? AppShared.getStore().storeName : city);
        ordered.put("postcode", "000000");

        ordered.put("country_id", "CN");
        ordered.put("default_shipping", "true");
        ordered.put("default_billing", "true");

        List<HashMap<String, Object>> customData = new ArrayList<>();
        HashMap<String, Object> customRow = new HashMap<>();
        customRow.put("attribute_code","address_one_line");
        customRow.put("value", address_one_Line);
        customData.add(customRow);

        HashMap<String, Object> customRow3 = new HashMap<>();
        customRow3.put("attribute_code","alias");
        customRow3.put("value", alias);
        customData.add(customRow3);

        HashMap<String, Object> customRow5 = new HashMap<>();
        customRow5.put("attribute_code","latlng");
        customRow5.put("value", latlng);
        customData.add(customRow5);

        HashMap<String, Object> customRow8 = new HashMap<>();
        customRow8.put("attribute_code","crossstreet");
        customRow8.put("value", _building);
        customData.add(customRow8);

        HashMap<String, Object> customRow9 = new HashMap<>();
        customRow9.put("attribute_code","street_number");
        customRow9.put("value", _streetNumber);
        customData.add(customRow9);

        HashMap<String, Object> customRow10 = new HashMap<>();
        customRow10.put("attribute_code","note");
        customRow10.put("value", note);
        customData.add(customRow10);

        ordered.put("custom_attributes", customData);


        // The street list holds only the street name when there is one. Otherwise it holds the
        // building and then the number, skipping empty values. For example, an empty street with
        // building "Tower A" and number "12" gives ["Tower A", "12"].
        List<String> stringList = new ArrayList<>();
        if (TextUtils.isEmpty(street)) {
            if (!TextUtils.isEmpty(_building)) stringList.add(_building);
            if (!TextUtils.isEmpty(_streetNumber)) stringList.add(_streetNumber);
        } else {
            stringList.add(street);
        }
        ordered.put("street", stringList);

        map.put("address", ordered);

        if (addressId == null) {
            addCustomerAddress(map);
        } else {
            editCustomerAddress(map);
        }

    }

    /**
     * On success the progress is hidden and the screen closes right away. The address list refresh
     * starts at the same time and its result is ignored.
     */
    private void editCustomerAddress(HashMap<String, Object> map) {
        UserAccountAPIManager.getInstance().updateCustomerAddress(map, new BxoRestCallback<Address>() {
            @Override
            public void onSuccess(Address address) {
                hideProgress();
                UserAccountAPIManager.getInstance().fetchCustomerAddressesAsync(new BxoRestCallback<List<Address>>() {
                    @Override
                    public void onSuccess(List<Address> addressList) { }
                    @Override
                    public void onError(RuntimeException e, RetrofitError error) { }
                    @Override
                    public void onTokenExpired() { }
                });
                if (getActivity() != null) getActivity().finish();
            }

            @Override
            public void onError(RuntimeException e, RetrofitError error) {
                hideProgress();
            }

            @Override
            public void onTokenExpired() {

            }
        });
    }

    /**
     * On success the new address becomes the selected one. The screen closes only after the
     * address list has been fetched again, so the next screen sees the new entry. If that fetch
     * fails, the progress is hidden and the form stays open.
     */
    private void addCustomerAddress(HashMap<String, Object> map) {
        UserAccountAPIManager.getInstance().addNewCustomerAddress(map, new BxoRestCallback<Address>() {
            @Override
            public void onSuccess(Address address) {
                AppShared.saveSelectedAddress(String.valueOf(address.id));
                UserAccountAPIManager.getInstance().fetchCustomerAddressesAsync(new BxoRestCallback<List<Address>>() {
                    @Override
                    public void onSuccess(final List<Address> addressList) {
                        try{
                            hideProgress();
                            if (getActivity() != null) {
                                // The finish is posted to the UI thread, because the callback's
                                // thread is not fixed by this code.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getActivity().finish();
                                    }
                                });
                            }
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(RuntimeException e, RetrofitError error) {
                        hideProgress();
                    }

                    @Override
                    public void onTokenExpired() {

                    }
                });
            }

            @Override
            public void onError(RuntimeException e, RetrofitError error) {
                hideProgress();
            }

            @Override
            public void onTokenExpired() {

            }
        });
    }

    protected void saveAddress() {
        setCustomerAddressData();

    }

    protected abstract void queryLocationForAddress(RAddress address);

    protected abstract void searchPlaces(String text);

    /**
     * Handles the keyboard action key. The type step has no text field, so it does nothing. The
     * building step saves, and manual entry moves to the confirm step without the empty check that
     * doneButton does.
     */
    protected void actionPerformed(TextView view) {
        switch (mCurrentState) {
            case STREET_NAME:
                setState(State.STREET_NUMBER);
                break;
            case STREET_NUMBER:
                setState(State.ADDRESS_TYPE);
                break;
            case ADDRESS_TYPE:
                break;
            case BUILDING_ROOM:
                checkForPhoneEmail();
                break;
            case MANUAL_ENTRY:
                manualEntryPhone();
                break;
        }
    }

    protected void showKeyboard(View view) {
        inputManager.showSoftInput(view, 0);
    }

    /**
     * Needs the fragment's view to be attached, because it uses its window token.
     */
    protected void hideKeyboard() {
        inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * Toggles the street field between locked and editing, based on its focus. The button reads
     * Cancel while editing and Edit after locking.
     */
    protected void editStreet() {
        if (streetName.hasFocus()) {
            editStreet.setText(R.string.edit);
            mapAddressContainer.requestFocusFromTouch();
            streetName.setEnabled(false);
            hideKeyboard();
        } else {
            streetName.setEnabled(true);
            streetName.requestFocus();
            streetName.setSelection(streetName.getText().length());
            showKeyboard(streetName);
            editStreet.setText(R.string.cancel);
        }
    }

    /**
     * Deletes only after the user confirms. The screen closes when the server reports the address
     * deleted, and a toast shows when it reports it not deleted. On an error the progress is
     * hidden and nothing else happens.
     */
    protected void deleteAddress() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.delete_address_title)
                .setMessage(R.string.confirm_delete_address)
                .setPositiveButton(R.string.delete_normal, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgress();
                        UserAccountAPIManager.getInstance().deleteCustomerAddress(addressId, new BxoRestCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean deleted) {
                                try{
                                    hideProgress();
                                    if (deleted) {
                                        if (getActivity() != null) {
                                            getActivity().finish();
                                        }
                                    } else {
                                        Toast.makeText(getActivity(),getString(R.string.txt_failed_delete_address),Toast.LENGTH_LONG).show();
                                    }
                                }
                                catch (Exception e){
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onError(RuntimeException e, RetrofitError error) {
                                hideProgress();
                            }

                            @Override
                            public void onTokenExpired() {

                            }
                        });
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create().show();
    }

    /**
     * Each type button stores its type and goes straight to the building step, so the type step
     * needs no Done press.
     */
    protected void homeButton() {
        dataAddressType = AddressType.HOME;
        setState(State.BUILDING_ROOM);
    }

    protected void officeButton() {
        dataAddressType = AddressType.OFFICE;
        setState(State.BUILDING_ROOM);
    }

    protected void otherButton() {
        dataAddressType = AddressType.OTHER;
        setState(State.BUILDING_ROOM);
    }

    /**
     * Shows a centered required-field toast and stays on the step when the street, number or
     * manual text is blank or only spaces. Manual entry moves to its confirm step. The first two
     * steps advance one step. Every other state, including the type step, saves.
     */
    protected void doneButton() {
        Toast toast;
        if (mCurrentState == State.STREET_NAME && streetName.getText().toString().trim().length() < 1) {
            toast = Toast.makeText(getContext(), R.string.required_field, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        } else if (mCurrentState == State.STREET_NUMBER && streetNumber.getText().toString().trim().length() < 1) {
            toast = Toast.makeText(getContext(), R.string.required_field, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        } else if(mCurrentState == State.MANUAL_ENTRY) {
            if(manualAddress.getText().toString().trim().length() < 1){
                toast = Toast.makeText(getContext(), R.string.required_field, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            manualEntryPhone();
        } else if (mCurrentState.ordinal() < State.ADDRESS_TYPE.ordinal() && mCurrentState != State.MANUAL_ENTRY_PHONE) {
            setState(State.values()[mCurrentState.ordinal() + 1]);
        } else {
            checkForPhoneEmail();
        }
    }

    /**
     * Accepts the current street and city and moves on to the number step.
     */
    protected void useThisLocation(){
        setState(State.STREET_NUMBER);
    }

    /**
     * Replaces the street suggestions with a new adapter each time, using the application context.
     */
    protected void setAutocompleteAdapter(List<String> suggest){
        ArrayAdapter<String> adapter = new ArrayAdapter<>(AppShared.applicationContext, R.layout.street_inputs, suggest);
        streetName.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Applies geocoded results only while the street step is active, so a late result cannot
     * overwrite a street already accepted. An empty city becomes the store name, and an empty
     * street leaves the field unchanged.
     */
    protected void setCityAndStreet(String city, String streetName) {
        Log.v("EditAddressFragment", "setCityAndStreet");
        if(mCurrentState == State.STREET_NAME) {
            if(TextUtils.isEmpty(city)) {
                dataCity = AppShared.getStore().storeName;
            } else {
                dataCity = city;
            }

            if(!TextUtils.isEmpty(streetName)) {
                dataStreetName = streetName;
                if (AppShared.getStore().isLongDelivery) {
                    this.streetName.setText(dataCity + ", " + dataStreetName);
                } else {
                    this.streetName.setText(dataStreetName);
                }
            }
        }
    }

    /**
     * Joins the cross street, or the building if the cross street is empty, with the number and
     * the city through ProfileFragment.appendText.
     */
    protected String getAddressString(RAddress address) {
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(address.getCrossstreet())) {
                sb.append(address.getCrossstreet());
            } else {
                sb.append(address.getBuilding());
            }
            ProfileFragment.appendText(sb, null, address.getStreetNumber());
            ProfileFragment.appendText(sb, null, address.getCity());
            return sb.toString();
    }



    /**
     * Switches to manual entry without calling setState, so the structured views keep their look
     * underneath. The current step and done button are saved, so cancelling can restore them
     * exactly.
     */
    protected void oneLineAddress(){
        oldState = mCurrentState;
        mCurrentState = State.MANUAL_ENTRY;
        manualAddressContainer.setVisibility(View.VISIBLE);
        doneButtonText = doneButton.getText().toString();
        doneButtonState = doneButton.isEnabled();
        doneButton.setText(R.string.next);
        doneButton.setEnabled(true);
        oneLineAddress.setVisibility(View.GONE);
        if(AppShared.getStore().isLongDelivery) {
            manualAddress.setHint(R.string.enter_manually_long_dist);
        }
    }

    /**
     * Must follow oneLineAddress, which sets oldState and the saved button values. For an address
     * opened in manual mode, oldState is STREET_NAME.
     */
    protected void cancelManualEntry(){


        manualAddressContainer.setVisibility(View.GONE);

        doneButton.setText(doneButtonText);
        doneButton.setEnabled(doneButtonState);
        oneLineAddress.setVisibility(View.VISIBLE);

        mCurrentState = oldState;
    }

    /**
     * Confirm step for a manual address: the text is locked and shown inverted, and the cancel
     * control is hidden. The next Done saves, because this state falls through to
     * checkForPhoneEmail.
     */
    private void manualEntryPhone() {
        mCurrentState = State.MANUAL_ENTRY_PHONE;
        doneButton.setText(R.string.done);
        manualRowAddressContainer.setBackgroundColor(mainColor);
        cancelManualEntry.setVisibility(View.GONE);
        manualAddress.setTextColor(Color.WHITE);
        manualAddress.setEnabled(false);
        streetImageManual.setImageResource(R.drawable.map_street_inverse);
    }


    /**
     * Undoes manualEntryPhone and returns to editable manual entry with Next.
     */
    private void cancelManualEntryPhone(){
        mCurrentState = State.MANUAL_ENTRY;
        doneButton.setText(R.string.next);
        doneButton.setEnabled(true);
        manualRowAddressContainer.setBackgroundColor(Color.WHITE);
        cancelManualEntry.setVisibility(View.VISIBLE);
        manualAddress.setTextColor(textColor);
        manualAddress.setEnabled(true);
        streetImageManual.setImageResource(R.drawable.map_street);
    }
}
