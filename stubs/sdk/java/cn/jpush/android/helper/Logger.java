// Stand-in for JPush's logger (a push service; only its server SDK is on Maven): hands to
// android.util.Log.
package cn.jpush.android.helper;

import android.util.Log;

public class Logger {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
