/*
 * Logs the current customer out: it clears cached files, the stored customer, cart, order history
 * and addresses, all default shared preferences and the ActiveAndroid tables, then opens
 * StarterActivity as a fresh task. A single-permit semaphore makes concurrent calls run one after
 * another. A caller that was waiting finds the customer already gone, or the starter screen
 * already active, and backs off without repeating the work.
 */
package com.misaro.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.activeandroid.ActiveAndroid;
import com.misaro.app.AppShared;
import com.misaro.app.StarterActivity;
import com.misaro.app.model.RAddress;
import com.misaro.app.model.RealmCart;
import com.misaro.app.model.RealmCustomer;
import com.misaro.app.model.task.RealmOrderHistoryItem;
import com.misaro.app.utils.LibFile;

import java.util.concurrent.Semaphore;

public class CustomerAccountLogout {

    private static final String TAG = CustomerAccountLogout.class.getSimpleName();
    private LibFile libFile;
    /**
     * One permit, so at most one logout runs at a time; each exit path of logout releases it.
     */
    private final Semaphore mutex = new Semaphore(1);

    public CustomerAccountLogout() {
        libFile = LibFile.getInstance(AppShared.applicationContext);
    }

    /**
     * Blocks until the permit is free; InterruptedException can only come from that wait, before
     * any state is touched.
     */
    public void logout() throws InterruptedException {
        mutex.acquire();
        RealmCustomer customer = RealmCustomer.get();

        Log.v(TAG, "onCustomerTokenExpired mutex.acquire() : customer: " + customer);

        Activity activity = AppShared.applicationContext.getActiveActivity();

        // There is nothing to clear when no customer is stored or the starter screen is already
        // showing, which is also what a call queued behind a finished logout sees.
        if (customer == null || activity instanceof StarterActivity) {
            Log.v(TAG, "onCustomerTokenExpired back off");
            mutex.release();
            return;
        }

        try {
            libFile.clearCache();
            RealmCustomer.logout();
            RealmCart.logout();
            RealmOrderHistoryItem.logout();
            RAddress.logout();

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppShared.applicationContext);
            prefs.edit().clear().apply();

            // reset tables
            ActiveAndroid.dispose();
            // resetTables runs between dispose and initialize, so ActiveAndroid is closed while
            // the tables are reset and is reopened for later queries.
            AppShared.applicationContext.resetTables();
            ActiveAndroid.initialize(AppShared.applicationContext);

            AppShared.setGlobalSettings(null);

            Intent intent = new Intent(AppShared.applicationContext, StarterActivity.class);
            // The activity is started from the application context, which needs NEW_TASK; CLEAR_TASK
            // leaves it the only screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The extra is set to true only on this logout path.
            intent.putExtra("from_logout", true);
            AppShared.applicationContext.startActivity(intent);
        } catch (Exception e) {
            // A failure partway through is logged and swallowed; steps already done are not
            // undone, and the finally block still frees the permit.
            Log.v(TAG, "onCustomerTokenExpired Exception: " + e);
            e.printStackTrace();
        } finally {
            mutex.release();
        }
    }
}
