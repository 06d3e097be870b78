/*
 * Shows the saved addresses as rows in profileAddressContainer, driven by a live Realm query.
 * onCreate opens a Realm and starts an async query over all RAddress rows, with a listener that
 * rebuilds the rows each time the results change. onResume clears the current rows, shows progress
 * and asks UserAccountAPIManager to fetch addresses; a successful fetch only hides progress, while
 * an error redraws from what is stored. Each row opens EditAddressActivity for its address, and
 * onDestroy detaches the listener and closes the Realm. profileAddressContainer must be set before
 * any redraw, since it is used without a null check.
 */
package com.misaro.app.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misaro.app.AppShared;
import com.misaro.app.EditAddressActivity;
import com.misaro.app.R;
import com.misaro.app.model.Address;
import com.misaro.app.model.RAddress;
import com.misaro.app.network.BxoRestCallback;
import com.misaro.app.network.UserAccountAPIManager;
import com.misaro.app.utils.AnalyticsUtils;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class ProfileAddressFragment extends BaseFragment {

    protected LinearLayout profileAddressContainer;

    /**
     * Holds exactly the rows added by the latest redraw, so removeAddresses can take those out;
     * each redraw replaces the list.
     */
    protected List<View> addrViews = new ArrayList<>();

    /**
     * These are live async results: until the query completes they hold no rows, so a redraw
     * before then shows nothing.
     */
    protected RealmResults<RAddress> addressList;

    /**
     * The listener stays registered until onDestroy, so it can fire after the view is destroyed
     * and the container is null; any exception is caught and logged instead of crashing.
     */
    private RealmChangeListener<RealmResults<RAddress>> addressChangeListener = new RealmChangeListener<RealmResults<RAddress>>() {
        @Override
        public void onChange(RealmResults<RAddress> element) {
            try {

                // true turns off store filtering, so every stored address is drawn.
                populateAddresses(true);
                Log.e("ProfileAddressFragment", "Realm addressChangeListener");
            }
            catch (Exception e){
                Log.e("ProfileAddressFragment", "Realm addressChangeListener error: " + e.getMessage());
                e.printStackTrace();
            }
        }
    };
    private Realm realm;

    @Override
    public void onResume() {
        super.onResume();
        if(getActivity() != null) {
            logUser();
        }
        // Old rows are cleared before the fetch. The fetched rows are redrawn by
        // addressChangeListener; after an error the stored rows are redrawn here.
        removeAddresses();
        // Progress is hidden in both onSuccess and onError.
        showProgress();
        UserAccountAPIManager.getInstance().fetchCustomerAddressesAsync(new BxoRestCallback<List<Address>>() {
            @Override
            public void onSuccess(List<Address> result) {
                hideProgress();
            }

            @Override
            public void onError(RuntimeException runtimeException, RetrofitError retrofitError) {
                hideProgress();
                // The guard skips the redraw once the fragment is detached.
                if (getActivity() != null) {
                    populateAddresses(true);
                }
            }

            @Override
            public void onTokenExpired() {

            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This Realm instance owns addressList and is closed in onDestroy.
        realm = Realm.getDefaultInstance();
        // The async query runs off the main thread, and its first result arrives through
        // addressChangeListener.
        addressList = realm.where(RAddress.class).findAllAsync();
        addressList.addChangeListener(addressChangeListener);
    }

    protected void doneButtonClicked() {
        getActivity().finish();
    }

    protected void profileAddNewAddressClicked() {
        EditAddressActivity.startActivity(getActivity(), null, AnalyticsUtils.FROM_LIST);
    }

    /**
     * When notFiltered is false, only addresses whose note equals the current store abbreviation
     * are drawn.
     */
    private void populateAddresses(boolean notFiltered){

        // Every child of the container is removed, not only the views listed in addrViews.
        profileAddressContainer.removeAllViews();
        addrViews = new ArrayList<>();

        final String end = AppShared.getStore().abbreviation;
        for (RAddress address : addressList) {
            final String note = address.getNote();
            if(notFiltered || end.equals(note)) {
                View addressView = getAddressView(address, profileAddressContainer);
                addrViews.add(addressView);
                // The view id is the hash of the id's text, so id 42 gives "42".hashCode() =
                // 52*31+50 = 1662; the click handler finds the address again through the same
                // hash.
                addressView.setId(String.valueOf(address.getId()).hashCode());
                addressView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click rescans the live results, so an address deleted since the
                        // redraw starts nothing, and addresses whose ids hash alike would all
                        // start.
                        for (RAddress address : addressList) {
                            if (String.valueOf(address.getId()).hashCode() == v.getId()) {
                                EditAddressActivity.startActivity(getActivity(), String.valueOf(address.getId()), AnalyticsUtils.FROM_LIST);
                            }
                        }
                    }
                });
                profileAddressContainer.addView(addressView);
            }
            else{
                // The first address that does not match ends the loop, so later addresses are
                // skipped even when they match.
                break;
            }
        }
    }

    private void removeAddresses() {
        // Only the rows from the last redraw are removed, which empties the list before a fetch.
        for(View v : addrViews){
            profileAddressContainer.removeView(v);
        }
    }
    public View getAddressView(RAddress address, ViewGroup container) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.address_item, container, false);

        TextView address1View = view.findViewById(R.id.alias);
        // The alias must be non-null; toUpperCase uses the default locale.
        address1View.setText(address.getAlias().toUpperCase());

        TextView addressEndView = view.findViewById(R.id.city_abbr);
        addressEndView.setText(AppShared.getAddressNote(address.getNote()));
        view.findViewById(R.id.city_abbr).setVisibility(View.VISIBLE);

        TextView streetView = view.findViewById(R.id.street);
        // Uses the same comma-joined text that ProfileFragment builds for an address.
        streetView.setText(ProfileFragment.getReadableAddress(address));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are removed before closing, so none fires on a closed Realm.
        addressList.removeAllChangeListeners();
        try{
            realm.close();
        }
        catch (Exception e){
            Log.e("ProfileAddressFragment", "Realm close error: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
