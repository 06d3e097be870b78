/*
 * Declares a single string-set preference, storedEvents, which AppPrefs_ reads and writes in the
 * default shared preferences.
 */
package com.misaro.app.utils;

import java.util.Set;

public interface AppPrefs {

    Set<String> storedEvents();
}
