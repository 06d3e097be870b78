package com.misaro.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.activeandroid.ActiveAndroid;
import com.misaro.app.network.BaseApiManager;
import com.misaro.app.network.CartAPIManager;
import com.misaro.app.network.OrderAPIManager;
import com.misaro.app.network.UserAccountAPIManager;
import com.misaro.app.ui.CustomerAccountLogout;
import com.misaro.app.utils.CustomerTokenObserver;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Sets up the app's shared state and storage, keeps track of the screen in front, and logs the
 * customer out when an API manager reports the token expired.
 */
public class MisaRoApplication extends Application implements CustomerTokenObserver {

    private static final String TAG = "MisaRoApplication";
    /**
     * ActiveAndroid's database file (its default name; the manifest sets no AA_DB_NAME).
     */
    private static final String ACTIVE_ANDROID_DB = "Application.db";

    private Activity activeActivity;
    /**
     * One instance, so its lock lets only one logout run at a time.
     */
    private CustomerAccountLogout customerAccountLogout;

    @Override
    public void onCreate() {
        super.onCreate();
        AppShared.init(this);

        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .schemaVersion(2)
                .migration(new DBMigration())
                .build());
        ActiveAndroid.initialize(this);

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                activeActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (activeActivity == activity) {
                    activeActivity = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });

        customerAccountLogout = new CustomerAccountLogout();
        CartAPIManager.getInstance().registerObserver(this);
        OrderAPIManager.getInstance().registerObserver(this);
        UserAccountAPIManager.getInstance().registerObserver(this);
    }

    /**
     * The resumed activity, or null while none is in front.
     */
    public Activity getActiveActivity() {
        return activeActivity;
    }

    /**
     * Wipes the ActiveAndroid tables by deleting their database; callers dispose ActiveAndroid
     * before and initialize it again after.
     */
    public void resetTables() {
        deleteDatabase(ACTIVE_ANDROID_DB);
    }

    /**
     * Called on the main thread by a manager whose authorised call came back 401.
     */
    @Override
    public void onCustomerTokenExpired(BaseApiManager sender) {
        try {
            customerAccountLogout.logout();
        } catch (InterruptedException e) {
            Log.v(TAG, "onCustomerTokenExpired: " + e);
        }
    }
}
