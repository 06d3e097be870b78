/*
 * Gives typed access to the storedEvents string set in the app's default shared preferences, built
 * on AndroidAnnotations' SharedPreferencesHelper. Reads go through storedEvents(). Writes start
 * with edit(), whose editor exposes the same key, so both sides must keep the literal
 * "storedEvents" in step.
 */
package com.misaro.app.utils;

public final class AppPrefs_
        extends org.androidannotations.api.sharedpreferences.SharedPreferencesHelper {

    public AppPrefs_(
            android.content.Context context) {
        super(android.preference.PreferenceManager.getDefaultSharedPreferences(context));
    }

    public AppPrefsEditor_ edit() {
        return new AppPrefsEditor_(getSharedPreferences());
    }

    public org.androidannotations.api.sharedpreferences.StringSetPrefField storedEvents() {
        // An empty set is returned when the key has never been written.
        return stringSetField("storedEvents", new java.util.HashSet<String>(0));
    }

    public static final class AppPrefsEditor_
            extends org.androidannotations.api.sharedpreferences.EditorHelper<AppPrefsEditor_> {

        AppPrefsEditor_(android.content.SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public org.androidannotations.api.sharedpreferences.StringSetPrefEditorField<AppPrefs_.AppPrefsEditor_> storedEvents() {
            return stringSetField("storedEvents");
        }
    }
}
