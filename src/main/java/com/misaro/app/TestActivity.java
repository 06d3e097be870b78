/*
 * Debug screen that edits test_prefs: a fixed latitude and longitude, live server and HTTPS
 * toggles, and a checkbox that clears the stored current store. bindViews runs after
 * AndroidAnnotations injects the views and fills them from test_prefs. apply writes the values
 * back and clears app state when a toggle changed. Both apply and resetTestData commit, finish the
 * activity and end the process with System.exit.
 */
package com.misaro.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ToggleButton;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_test)
public class TestActivity extends Activity {
    @ViewById
    protected CheckBox reset;

    @ViewById(R.id.lat)
    protected EditText lat;

    @ViewById(R.id.lon)
    protected EditText lon;

    @ViewById(R.id.live_server)
    protected ToggleButton liveServer;

    @ViewById(R.id.https_connection)
    protected ToggleButton httpsConnection;

    @AfterViews
    protected void bindViews() {
        SharedPreferences sharedPreferences = getSharedPreferences("test_prefs", Context.MODE_PRIVATE);
        float latValue = sharedPreferences.getFloat("lat", 0F);
        float lonValue = sharedPreferences.getFloat("lon", 0F);

        // A stored 0, which is also the default when the key is missing, shows as an empty field;
        // any other value uses Float's string form, e.g. 44.5 shows as 44.5.
        lat.setText(latValue == 0 ? "" : latValue + "");
        lon.setText(lonValue == 0 ? "" : lonValue + "");

        liveServer.setChecked(sharedPreferences.getBoolean("live_server", false));
        httpsConnection.setChecked(sharedPreferences.getBoolean("https_connection", false));
    }

    @Click(R.id.apply)
    protected void apply() {
        SharedPreferences sharedPreferences = getSharedPreferences("test_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Both fields are needed, or both are removed. Non-numeric text leaves the screen open
        // and nothing is applied.
        if (lat.getText().length() > 0 && lon.getText().length() > 0) {
            try {
                editor.putFloat("lat", Float.parseFloat(lat.getText().toString()))
                        .putFloat("lon", Float .parseFloat(lon.getText().toString()));
            } catch (NumberFormatException e) {
                return;
            }
        } else {
            editor.remove("lat").remove("lon");
        }

        // Runs before the toggle checks and uses commit, so the removal is written synchronously
        // before System.exit.
        if (reset.isChecked()) {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .remove("current_store_id")
                    .remove("current_store_subdomain")
                    .commit();
        }

        // Compares the stored toggle with the new one: e.g. stored false and checked true resets
        // the tables and clears all default preferences, while an unchanged toggle clears nothing.
        boolean liveServerState = sharedPreferences.getBoolean("live_server", false);
        boolean liveServerCheck = liveServer.isChecked();
        if (liveServerState != liveServerCheck) {
            AppShared.applicationContext.resetTables();
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .clear()
                    .commit();
        }

        boolean httpsLiveState = sharedPreferences.getBoolean("https_connection", false);
        boolean httpsLiveCheck = httpsConnection.isChecked();
        // An HTTPS change clears the default preferences but, unlike a server change, leaves the
        // tables as they are.
        if (httpsLiveState != httpsLiveCheck) {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .clear()
                    .commit();
        }

        // The new toggle states are written only after the comparisons above, which read the
        // previous values.
        editor.putBoolean("live_server", liveServerCheck);
        editor.putBoolean("https_connection", httpsLiveCheck);

        // commit writes synchronously, which matters because System.exit ends the process right
        // after, and an asynchronous apply could be lost.
        editor.commit();
        finish();
        System.exit(0);
    }

    @Click(R.id.new_test_data)
    protected void resetTestData() {
        // Clears only the coordinates; the toggles keep their stored states.
        SharedPreferences sharedPreferences = getSharedPreferences("test_prefs", Context.MODE_PRIVATE);
        sharedPreferences.edit()
                .remove("lat")
                .remove("lon")
                .commit();

        finish();
        System.exit(0);
    }
}
