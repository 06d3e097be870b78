/*
 * Decides whether product or category data needs refreshing by comparing the server-sent updatedAt
 * with the time last stored in default SharedPreferences under the PRODUCT or CATEGORY key.
 * saveTimestamp stores updatedAt, so later checks with the same time return false. resetUpdate
 * erases both keys so the next check returns true.
 */
package com.misaro.app.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Update {
    final private static String TAG = "Update";

    @Expose
    public int id;

    @Expose
    @SerializedName("updated_at")
    public Date updatedAt;

    public final static String PRODUCT = "product";
    public final static String CATEGORY = "category";

    public static void resetUpdate(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();

        editor.remove(CATEGORY);
        editor.remove(PRODUCT);

        // commit writes synchronously, so the keys are gone before the method returns.
        editor.commit();
    }

    public boolean needUpdate(Context context, String naming) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key reads as 0, so any updatedAt after the epoch counts as newer.
        long lastSavedTime = settings.getLong(naming, 0);
        // The comparison is strictly greater, so an equal stored time means no update; updatedAt
        // must be non-null here.
        return (updatedAt.getTime() > lastSavedTime);
    }

    public void saveTimestamp(Context context, String naming) {
        // apply writes asynchronously, but the in-memory preferences see the new value at once.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putLong(naming, updatedAt.getTime())
                .apply();
    }
}
