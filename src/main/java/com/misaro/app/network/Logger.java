/*
 * Static wrappers over android.util.Log at five levels, each writing only while LOG_ENABLE is
 * true.
 */
package com.misaro.app.network;

import android.util.Log;

/**
 * Helper class for logging debug messages.
 *
 */
public class Logger {
    /**
     * A compile-time constant, so setting it to false silences every method here.
     */
    private static final boolean LOG_ENABLE = true;

    public static void i(String tag, String text) {
        if (LOG_ENABLE) Log.i(tag, text);

    }

    public static void v(String tag, String text) {
        if (LOG_ENABLE) Log.v(tag, text);
    }

    public static void d(String tag, String text) {
        if (LOG_ENABLE) Log.d(tag, text);
    }

    public static void w(String tag, String text) {
        if (LOG_ENABLE) Log.w(tag, text);
    }

    public static void e(String tag, String text) {
        if (LOG_ENABLE) Log.e(tag, text);
    }
}
