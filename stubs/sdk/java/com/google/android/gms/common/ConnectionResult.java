// Stand-in for Google Play services (com.google.android.gms.common): its services live in the Play
// services app, which is not here. The status codes, with Google's values.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_DISABLED = 3;
    public static final int RESOLUTION_REQUIRED = 6;
    public static final int INTERNAL_ERROR = 8;
    public static final int SERVICE_INVALID = 9;
    public static final int API_UNAVAILABLE = 16;
}
