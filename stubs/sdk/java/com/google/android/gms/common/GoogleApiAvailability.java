// Stand-in for Google Play services (com.google.android.gms.common): its services live in the Play
// services app, which is not here. The device is taken to have Play services, whose stand-ins
// (maps, gcm, iid) are on the class path, so the check answers SUCCESS and no error dialog is due.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability instance = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return instance;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    // Shows a dialog only for an error the user can resolve; SUCCESS is none, so nothing is shown.
    public boolean showErrorDialogFragment(Activity activity, int errorCode, int requestCode,
                                           DialogInterface.OnCancelListener cancelListener) {
        return false;
    }
}
