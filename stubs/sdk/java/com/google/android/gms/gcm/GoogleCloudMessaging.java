// Stand-in for Google Cloud Messaging (com.google.android.gms.gcm): not served any more, and it needs
// the Play services app. Only the token scope is used.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {
    public static final String INSTANCE_ID_SCOPE = "GCM";
}
