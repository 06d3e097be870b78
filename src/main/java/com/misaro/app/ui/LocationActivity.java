/*
 * Runs a store-locator screen as a small state machine: the State value chooses which views, texts
 * and buttons are shown, and setState is the only place that applies a state to the views. The
 * main and cancel buttons, the permission callback and back presses move between states, while
 * LocationGetter reports back through the OnResultListener methods. A located or picked store
 * arrives in onNewResult, which records whether the store changed, then either shows the
 * out-of-service state for a demo store or refreshes the item list and closes. The Source value
 * from the launching intent changes the texts and how cancel and back behave.
 */
package com.misaro.app.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.location.Location;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.misaro.app.AppShared;
import com.misaro.app.BaseActivity;
import com.misaro.app.CatalogActivity;
import com.misaro.app.R;
import com.misaro.app.model.BxoItemListing;
import com.misaro.app.model.Store;
import com.misaro.app.model.StoreInfo;
import com.misaro.app.network.BXOAppAPIManager;
import com.misaro.app.network.BxoRestCallback;
import com.misaro.app.network.LocationGetter;
import com.misaro.app.utils.StoreLocatorHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit.RetrofitError;

public class LocationActivity extends BaseActivity implements LocationGetter.OnResultListener
{
    /**
     * Screen states; setState maps each one to a view layout, and mainBtn and cancelBtn use it to
     * decide what a press means.
     */
    public enum State
    {
        REQUEST_LOCATION,
        SEARCHING_LOCATION,
        OUT_OF_SERVICE,
        CANT_GET_LOCATION,
        CITY_PICKER,
        CITY_SELECTED_MANUALLY,
    }

    /**
     * Tells where the screen was opened from; PROFILE and PAYMENT get a different greeting and
     * different cancel and back handling.
     */
    public enum Source
    {
        AUTO,
        PROFILE,
        PAYMENT,
        WINE_DETAILS
    }

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult does not compare it,
     * so any permission result is treated as this one.
     */
    public static int LOCATION_PERMISSION = 0;

    private static final String TAG = LocationActivity.class.getSimpleName();

    private boolean isGPSEnabled;

    private boolean isNetworkEnabled;

    protected LocationGetter locationGetter;

    /**
     * Starts as REQUEST_LOCATION; setupViews applies whatever value is here at that point to the
     * views.
     */
    protected State state = State.REQUEST_LOCATION;

    /**
     * Raised by one for each search started in setState and lowered by one in switchToDemoStore,
     * which acts only once it falls to zero.
     */
    private final AtomicInteger pendingSearchTimeouts = new AtomicInteger();

    protected Source source = Source.AUTO;

    protected TextView text;

    protected TextView title;

    protected ImageView mainImgView;

    protected TextView greeting;

    protected View progressBar;

    protected TextView mainBtn;

    protected View hkGreetingFragment;

    protected TextView cancelBtn;

    protected View mainViewContainer;

    protected View cityPickerViewContainer;

    protected NumberPicker cityPicker;

    protected View selectedCityViewContainer;

    protected ImageView selectedCityImgView;

    protected TextView selectedCityTextView;

    /**
     * Builds the launch intent through LocationActivity_, always starting in REQUEST_LOCATION with
     * the given source.
     */
    public static Intent newInstance(Context context, Source source)
    {
        return LocationActivity_.intent(context)
                .state(State.REQUEST_LOCATION)
                .source(source)
                .get();
    }

    /**
     * The meaning of the main button depends on the state; SEARCHING_LOCATION and OUT_OF_SERVICE
     * reach the default branch and close the screen.
     */
    protected void mainBtn() {
        switch (state) {
            case REQUEST_LOCATION:
                // With system location off there is nothing to ask permission for, so the alert is
                // shown and the state is reset.
                if (!StoreLocatorHelper.isSystemLocationServiceEnabled(this)) {
                    showLocationDisabledAlert();
                } else {
                    // Runtime permissions exist only from API 23; on older versions the permission
                    // is granted at install time, so the search starts at once.
                    if(Build.VERSION.SDK_INT >= 23) {
                        requestPermission();
                    } else {
                        setState(State.SEARCHING_LOCATION);
                    }
                }
                break;

            // In both picker states the press confirms the picker's current value and moves on to
            // the confirmation view.
            case CANT_GET_LOCATION:
            case CITY_PICKER:
                setState(State.CITY_SELECTED_MANUALLY);
                break;

            case CITY_SELECTED_MANUALLY:
                // The explicit lookup reports to this activity, so its onNewResult decides what
                // happens next; hiding cancel stops the user from leaving the picked-city view
                // while the lookup runs.
                setProgressIndicatorVisible(true);
                cancelBtn.setVisibility(View.GONE);
                StoreInfo store = getSelectedStore();
                locationGetter.locateStoreExplicitly(LocationActivity.this, store.storeId);
                break;

            default:
                finish();
                break;
        }
    }

    protected void cancelBtn()
    {
        // For PROFILE the screen closes when the stored value is "1", which is also the fallback
        // when the key is missing; other values continue to the checks below.
        if(source == Source.PROFILE){
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            String isTester = prefs.getString("IS_TESTER", "1");
            Log.v("TEST", "CUSTOMER IS TESTER VALUE : " + isTester);
            if(isTester.equals("1")) {
                finish();
                return;
            }
        }
        if(source == Source.PAYMENT){
            finish();
        }else{
            // A running search is stopped before the picker is shown, so a late location result
            // cannot replace the user's manual choice.
            if (state == State.SEARCHING_LOCATION) {
                locationGetter.stopRequestingAMapLocation();
                setProgressIndicatorVisible(false);
            }
            setState(State.CITY_PICKER);
        }

    }

    protected void requestPermission() {
        // When the permission is already held the system dialog is skipped and the search starts
        // directly.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION);

        } else {
            setState(State.SEARCHING_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked because only one permission is requested; an empty
        // array, as when the request is interrupted, counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Permissions granted
            setState(State.SEARCHING_LOCATION);
        } else {
            // Rationale being false after a denial means the user chose not to be asked again; the
            // value is only logged and both kinds of denial end in the same alert.
            boolean permanentlyDenied = !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
            // denied
            Log.d(TAG, "location permission is permanently denied: " + permanentlyDenied);
            showLocationDisabledAlert();
        }
    }

    protected void setupViews()
    {
        // Adds the underline flag while keeping the flags the TextView already has.
        cancelBtn.setPaintFlags(cancelBtn.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
        cityPickerViewContainer.setVisibility(View.GONE);
        hkGreetingFragment.setVisibility(View.GONE);
        // Applies the initial state, which may have come from the intent, to the freshly bound
        // views.
        setState(state);
    }


    /**
     * Stores the new state first so later reads of the field see it; some branches call setState
     * again inside.
     */
    protected void setState(State state)
    {
        this.state = state;

        switch(state) {
            case REQUEST_LOCATION:
                progressBar.setVisibility(View.INVISIBLE);
                mainBtn.setText(R.string.provide_location);
                mainBtn.setVisibility(View.VISIBLE);
                cancelBtn.setText(R.string.store_locator_not_now);
                cancelBtn.setVisibility(View.VISIBLE);
                // AUTO and WINE_DETAILS get the generic prompt; PROFILE and PAYMENT show the
                // current store's name and city icon when a store is set, otherwise the title
                // stays empty.
                if(source == Source.AUTO || source == Source.WINE_DETAILS) {
                    title.setText(R.string.where_are_you_title);
                    text.setText(R.string.where_you_are_text);
                } else {
                    if(source == Source.PROFILE){
                        greeting.setText(R.string.store_locator_title_selected);
                    }else{
                        greeting.setText(R.string.store_locator_title_from_order);
                    }
                    title.setText("");
                    text.setText(R.string.store_locator_content_change_selected_city);
                    Store store = AppShared.getStore();
                    if (store != null) {
                        title.setText(AppShared.getStore().storeName);
                        mainImgView.setImageResource(StoreLocatorHelper.getCityIconImageResource(this, store.websiteCode));
                    }
                }
                break;

            case SEARCHING_LOCATION:
                // Reuses the REQUEST_LOCATION layout for the texts and image, then puts the field
                // back to SEARCHING_LOCATION, because the nested call had overwritten it.
                setState(State.REQUEST_LOCATION);
                this.state = State.SEARCHING_LOCATION;
                mainBtn.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                cancelBtn.setText(R.string.cancel);
                cancelBtn.setVisibility(View.VISIBLE);
                locationGetter.requestAMapLocation(this, this);
                pendingSearchTimeouts.incrementAndGet();
                switchToDemoStore();
                break;

            case CANT_GET_LOCATION:
            case CITY_PICKER:
            {
                // The two states share one layout and differ only in the greeting:
                // CANT_GET_LOCATION explains the failure, CITY_PICKER is a plain choice.
                if(state == State.CITY_PICKER) {
                    greeting.setText(R.string.store_locator_title_city_picker);
                }else{
                    greeting.setText(R.string.store_locator_title_location_failure);
                }
                mainViewContainer.setVisibility(View.GONE);
                selectedCityViewContainer.setVisibility(View.GONE);
                cityPickerViewContainer.setVisibility(View.VISIBLE);
                mainBtn.setText(R.string.store_locator_btn_title_city_picker);
                setProgressIndicatorVisible(false);
                cancelBtn.setVisibility(View.GONE);

                // Displayed values are still null only the first time, so the list is built once
                // and the picker keeps its selection on later visits.
                if(cityPicker.getDisplayedValues() == null) {

                    List<String> citiesFull;

                    citiesFull = new ArrayList<>();
                    for (StoreInfo store : AppShared.getStoreList()) {
                        String city = store.getDisplayName(this);
                        citiesFull.add(city);
                    }

                    cityPicker.setWrapSelectorWheel(false);

                    // Picker index i stands for entry i of AppShared.getStoreList();
                    // getSelectedStore relies on this to map the value back, e.g. value 2 gives
                    // the third store.
                    cityPicker.setMinValue(0);
                    cityPicker.setMaxValue(citiesFull.size()-1);
                    cityPicker.setDisplayedValues(citiesFull.toArray(new String[citiesFull.size()]));
                }

            }
            break;

            case CITY_SELECTED_MANUALLY:
            {
                greeting.setText(R.string.store_locator_title_selected);
                mainViewContainer.setVisibility(View.GONE);
                cityPickerViewContainer.setVisibility(View.GONE);
                // Reads the picker's current value, so the summary matches the city chosen before
                // mainBtn moved here.
                StoreInfo store = getSelectedStore();
                selectedCityImgView.setImageResource(store.getCityIconImageResource(this));
                selectedCityTextView.setText(store.name);
                selectedCityViewContainer.setVisibility(View.VISIBLE);
                mainBtn.setText(R.string.see_wine_list);
                cancelBtn.setText(R.string.city_locator_city_selected_btn_cancel);
                cancelBtn.setVisibility(View.VISIBLE);
            }
            break;

            case OUT_OF_SERVICE:
                // Shown when the located store is a demo store; the only action left is the main
                // button, which closes the screen.
                progressBar.setVisibility(View.INVISIBLE);
                greeting.setText(R.string.oops);
                title.setText(R.string.out_service_title);
                text.setText(R.string.out_service_text);
                mainImgView.setImageResource(R.drawable.store_locator_out_of_reach);
                mainBtn.setText(R.string.see_wine_list);
                mainBtn.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Set the progress indicator hidden or visible (must hide the main Button)
     */
    private void setProgressIndicatorVisible(boolean visible) {
        // The button and the spinner share a spot, so showing one always hides the other.
        if (visible)
        {
            mainBtn.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }
        else
        {
            mainBtn.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    private void showLocationDisabledAlert() {
        // Resets to the request layout before the dialog so the user can try again from a known
        // state.
        setState(State.REQUEST_LOCATION);
        setProgressIndicatorVisible(false);
        StoreLocatorHelper.showLocationDisabledAlert(this);
    }

    private StoreInfo getSelectedStore()
    {
        // No bounds check: the picker's range was set from the same list, so the value stays a
        // valid index only while the list is unchanged.
        return AppShared.getStoreList().get(cityPicker.getValue());
    }
    @Override
    public void onBackPressed() {
        // Back during a search only cancels it and returns to the request view; the screen stays
        // open.
        if (state == State.SEARCHING_LOCATION) {
            locationGetter.stopRequestingAMapLocation();
            setState(State.REQUEST_LOCATION);
        } else if(source == Source.PROFILE || (state != State.REQUEST_LOCATION && state != State.CITY_PICKER && state != State.CANT_GET_LOCATION && state != State.CITY_SELECTED_MANUALLY)) {
            if(source == Source.PROFILE){
                finish();
            }else {
                setProgressIndicatorVisible(true);
                cancelBtn.setVisibility(View.GONE);
                // Outside PROFILE, the screen closes only after the demo store has been applied;
                // with no demo store it returns with the spinner still showing.
                StoreInfo store = AppShared.getDemoStoreInfo();
                if (store == null) return;
                locationGetter.locateStoreExplicitly(new LocationGetter.OnResultListener() {
                    @Override
                    public void onNewResult(Store oldStore, Store newStore) {
                        // RESULT_STORE_SWITCHED tells the caller the store changed, and is set
                        // before the screen closes.
                        setResult(CatalogActivity.RESULT_STORE_SWITCHED);
                        LocationActivity.super.onBackPressed();
                    }

                    @Override
                    public void onLocationError() {

                    }

                    @Override
                    public void onLocationTimeout() {

                    }

                    @Override
                    public void onLocationUpdated(Location location) {

                    }
                }, store.storeId);
            }
        }
    }

    @Override
    public void onLocationUpdated(Location location) {
        Log.d(TAG, "onLocationUpdated: " + location);
        // Once a location fix exists, the search can no longer be cancelled with the button; back
        // still cancels.
        cancelBtn.setVisibility(View.GONE);
    }

    @Override
    public void onNewResult(Store oldStore, final Store newStore) {
        // A null store means no store covers the location, handled like disabled location: reset
        // and alert.
        if (newStore == null) { // no store found for the user's location
            showLocationDisabledAlert();
        } else {
            // RESULT_STORE_SWITCHED is set only when the store differs from the previous one or
            // none was set.
            if (oldStore == null || oldStore.storeId != newStore.storeId) { // store change
                setResult(CatalogActivity.RESULT_STORE_SWITCHED);
            }

            // Demo stores have no items to show, so the screen explains the lack of service
            // instead of refreshing.
            if (newStore.isDemo) {
                setState(State.OUT_OF_SERVICE);
            } else {
                // refresh wines list
                Log.v("DEVLOG", "LocationActivity: store change");
                // The screen closes once the refresh ends, whether it succeeds or fails; a
                // token-expired callback leaves it open.
                BXOAppAPIManager.getInstance().fetchItems(newStore.storeId, new BxoRestCallback<BxoItemListing>() {

                    @Override
                    public void onSuccess(BxoItemListing data) {
                        Log.v(TAG, "refreshItemsIfNeeded:onSuccess");
                        finish();
                    }

                    @Override
                    public void onTokenExpired() {

                    }

                    @Override
                    public void onError(RuntimeException e, RetrofitError error) {
                        Log.v(TAG, "refreshItemsIfNeeded:onError" + error.getMessage());
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Timeouts from the getter change nothing here; the counter in switchToDemoStore handles the
     * search state instead.
     */
    @Override
    public void onLocationTimeout() {

    }

    @Override
    public void onLocationError() {
        Log.d(TAG, "onLocationError: CANT_GET_LOCATION");
        // Lets the user pick a city by hand when the location cannot be read.
        setState(State.CANT_GET_LOCATION);
    }

    protected void switchToDemoStore() {
        Log.d(TAG, "Location issue, switch to demo store");
        // Only the timeout of the latest search may act; earlier ones are skipped.
        if (pendingSearchTimeouts.decrementAndGet() > 0) {
            return;
        }
        // A search already cancelled or finished has left SEARCHING_LOCATION, so nothing is
        // stopped or changed then.
        if (state.equals(State.SEARCHING_LOCATION)) {
            locationGetter.stopRequestingAMapLocation();
            setState(State.CANT_GET_LOCATION);
        }
    }
}
