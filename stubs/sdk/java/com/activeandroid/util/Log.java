// Stand-in for ActiveAndroid's Log (no registry serves ActiveAndroid): hands to android.util.Log.
package com.activeandroid.util;

public final class Log {

    private Log() {
    }

    public static int d(String tag, String msg) {
        return android.util.Log.d(tag, msg);
    }

    public static int v(String tag, String msg) {
        return android.util.Log.v(tag, msg);
    }
}
