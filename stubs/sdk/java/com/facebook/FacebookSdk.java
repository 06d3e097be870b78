// Stand-in for the Facebook Android SDK (com.facebook): the served 4.x versions are built on the old
// support library, whose resources clash with androidx in one resource table.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    // The real SDK reads the app id from the manifest here; the stand-in needs no setup.
    public static void sdkInitialize(Context context) {
    }
}
