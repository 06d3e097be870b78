/*
 * Hosts one address-editing fragment, choosing the Google or China variant from
 * AppShared.shouldUseGoogleApi. The fragment gets an address id and an origin, both read from the
 * Intent that startActivity builds. On recreation it reuses the fragment already in the container
 * instead of adding another. Back presses go to that fragment first through BackListener, and
 * reach the activity only when the fragment returns false.
 */
package com.misaro.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.misaro.app.ui.fragment.ChinaEditAddressFragment_;
import com.misaro.app.ui.fragment.GoogleEditAddressFragment_;

public class EditAddressActivity extends BaseActivity{


    private BackListener currentFragment;

    public static void startActivity(Activity activity, String param, String createdFor){
        Intent intent = new Intent(activity, EditAddressActivity.class);
        intent.putExtra("address_created_from", createdFor);
        // A null param leaves the extra out. onCreate then parses null, which throws
        // NumberFormatException and leaves addressId null. A non-numeric string such as "abc" also
        // ends with addressId null.
        if (param != null) {
            intent.putExtra("address_edit_fragment_param", param);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logUser();
        if (restartAppIfNeeded()) return;

        setContentView(R.layout.activity_main);

        if (savedInstanceState != null) {
            // The container fragment must implement BackListener, or this cast throws
            // ClassCastException.
            currentFragment = (BackListener) getSupportFragmentManager().findFragmentById(R.id.container);
            if (currentFragment != null) return;
        }

        String strParam = getIntent().getStringExtra("address_edit_fragment_param");
        Integer addressId = null;
        try {
            addressId = Integer.parseInt(strParam);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String createdFrom = getIntent().getStringExtra("address_created_from");
        if (AppShared.shouldUseGoogleApi()) {
            currentFragment = GoogleEditAddressFragment_.builder().addressId(addressId).createdFrom(createdFrom).build();
        } else {
            currentFragment = ChinaEditAddressFragment_.builder().addressId(addressId).createdFrom(createdFrom).build();
        }

        getSupportFragmentManager().beginTransaction().add(R.id.container, (Fragment) currentFragment, null).commit();
    }

    @Override
    public void onBackPressed() {
        if (!currentFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    public interface BackListener{
        public boolean onBackPressed();
    }

}
