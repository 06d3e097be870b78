/*
 * Entry screen that drops duplicate launcher starts, checks Google Play Services, and then shows a
 * starter fragment chosen by whether a customer access token is stored. onCreate finishes early
 * when a launcher MAIN intent arrives while the activity is not the task root. Otherwise
 * startMainLifecycle runs on a fresh create when the services check returns false, or later from
 * onActivityResult or from the error dialog's cancel. startMainLifecycle copies the
 * notif_tracking_order extra into default shared preferences, or removes it, and passes the
 * force_update and from_logout flags to the fragment.
 */
package com.misaro.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.misaro.app.ui.fragment.StarterFragment;
import com.misaro.app.ui.fragment.StarterFragment_;
import com.misaro.app.ui.fragment.VideoStarterFragment_;
import com.misaro.app.utils.TextUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class StarterActivity extends BaseActivity {
    private static final String LOG_TAG = "StarterActivity";

    public static final int PLAY_SERVICE_CHECK_CODE = 111;

    /**
     * Intent extra keys, reused as the fragment argument keys in startMainLifecycle.
     */
    public static final String FROM_LOGOUT = "from_logout";
    public static final String FORCE_UPDATE = "force_update";

    // This indicates whether the activity is in the foreground or not
    public static boolean isForeground = false;

    /**
     * Starts from the force_update extra and is forced to true when a tracking order arrives.
     */
    private boolean forceUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A MAIN/LAUNCHER intent arriving while other activities sit below this one would stack a
        // second entry screen, so it is finished and the existing task stays in view; notification
        // intents from IntentUtils carry the same action and category, so they are finished here
        // too.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();

            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                    Intent.ACTION_MAIN.equals(intentAction)) {
                Log.w(LOG_TAG, "Main Activity is not the root. " +
                        " Finishing Main Activity instead of launching.");

                finish();
                return;
            }
        }

        initData();
        initDeepLinking();

        // The layout has to be in place before startMainLifecycle adds the fragment into
        // R.id.container.
        setContentView(R.layout.activity_main);

        // A non-null savedInstanceState means the activity was recreated and its fragment is
        // restored by the system, so none is added here.
        if (savedInstanceState == null && !checkPlayServices(false)) {
            startMainLifecycle();
        }
    }

    private void initDeepLinking() {
        try {
            Intent intent = getIntent();
            // Only logs when the launch intent carries a data URI; the URI is not read further.
            if (intent != null && intent.getData() != null) {
                Log.v("TEST", "DEEP LINKING ENABLED");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startMainLifecycle() {
        final Intent intent = getIntent();
        boolean isLogout = false;
        if (intent != null) {
            isLogout = intent.getBooleanExtra(FROM_LOGOUT, false);

            forceUpdate = intent.getBooleanExtra(FORCE_UPDATE, false);
            String trackingOrder = intent.getStringExtra("notif_tracking_order");
            // The value is either an order id or from_prefs and is kept in default preferences
            // under the same key; without the extra, a stale value is removed, while a null intent
            // leaves the preferences untouched.
            if (trackingOrder != null) {
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                        .putString("notif_tracking_order", intent.getStringExtra("notif_tracking_order"))
                        .apply();

                forceUpdate = true;
            } else {
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                        .remove("notif_tracking_order")
                        .apply();
            }
        }

        try {
            Bundle args = new Bundle();
            args.putBoolean(FORCE_UPDATE, forceUpdate);
            args.putBoolean(FROM_LOGOUT, isLogout);

            // Exceptions from building or adding the fragment are printed and not rethrown.
            addFragment(getStarterFragment(), R.id.container, args);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private StarterFragment getStarterFragment() {

        Log.v("MisaRo","libFile.getCustomerAccessToken()");


        Log.v("MisaRo","CUSTOMER DETAIL33 : " +PreferenceManager.getDefaultSharedPreferences(this).contains("password"));
        Log.v("MisaRo","libFile.getCustomerAccessToken()");

        // A non-empty stored access token selects StarterFragment_; otherwise
        // VideoStarterFragment_ is shown.
        if(TextUtils.isNotEmpty(libFile.getCustomerAccessToken())){
            Log.v("MisaRo","libFile.getCustomerAccessToken() token not empty");
            return StarterFragment_.builder().build();
        }else{
            Log.v("MisaRo","libFile.getCustomerAccessToken() false "+ libFile.getCustomerAccessToken());
            return VideoStarterFragment_.builder().build();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reached when the Play Services error dialog's resolution returns; availability is taken
        // from the result code, and the lifecycle starts whatever that result was.
        if (requestCode == PLAY_SERVICE_CHECK_CODE) {
            AppShared.playServiceAvailable = resultCode == Activity.RESULT_OK;

            startMainLifecycle();
        }
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();

        // skipDialog is true here, so resuming only refreshes AppShared.playServiceAvailable and
        // never shows a dialog; the return value is ignored.
        checkPlayServices(true);
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    /**
     * Checks Google Play Services availability and may show the error dialog
     *
     * @param skipDialog true if skip the error dialog display
     * @return false if the main lifecycle should be started right away
     */
    private boolean checkPlayServices(boolean skipDialog) {
        final GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
        final int resultCode = instance.isGooglePlayServicesAvailable(this);
        // Set on every call, and true only for SUCCESS.
        AppShared.playServiceAvailable = resultCode == ConnectionResult.SUCCESS;

        switch (resultCode) {
            // These codes skip the dialog and return false, so the app starts at once without the
            // services.
            case ConnectionResult.SERVICE_MISSING:
            case ConnectionResult.SERVICE_DISABLED:
            case ConnectionResult.RESOLUTION_REQUIRED:
            case ConnectionResult.INTERNAL_ERROR:
            case ConnectionResult.SERVICE_INVALID:
            case ConnectionResult.API_UNAVAILABLE:
                return false;
            default:
        }
        // With skipDialog true the dialog call is short-circuited and the result is true. With
        // skipDialog false the result equals what showErrorDialogFragment returns: true when a
        // dialog was shown, leaving the start to onActivityResult or the cancel listener, and
        // false when there was nothing to show, e.g. SUCCESS, so onCreate starts at once.
        return !(!skipDialog && !instance.showErrorDialogFragment(this, resultCode, PLAY_SERVICE_CHECK_CODE,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        startMainLifecycle();
                    }
                }));
    }
}
