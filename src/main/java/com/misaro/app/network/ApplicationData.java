package com.misaro.app.network;

import com.misaro.app.AppShared;
import com.misaro.app.model.Store;
import com.misaro.app.utils.LibFile;
import com.misaro.app.utils.TextUtils;
import com.paypal.android.sdk.payments.PayPalConfiguration;

import retrofit.RestAdapter;

/**
 * App-wide settings that come from the server or are fixed: the current store, the PayPal
 * configuration and the Google Maps client.
 */
public class ApplicationData {

    private static final String PAYPAL_CLIENT_ID = "YOUR_PAYPAL_CLIENT_ID";
    private static GoogleApiClient googleClient;

    /** Whether push was set up for a China store; null until set up for a signed-in customer. */
    private static Boolean pushForChina;

    /**
     * Makes the store the current one: its settings, its code as the API subdomain and its id.
     * A null store keeps the current one. Push is set up once a customer is signed in (the server
     * refuses the registration otherwise, which counts as an expired login), and again when the
     * store's provider (China or not) changes.
     */
    public static void saveCheckUpdateResult(Store store) {
        if (store == null) {
            return;
        }
        AppShared.setGlobalSettings(store);
        AppShared.saveStoreId(store.storeId);
        if (TextUtils.isNotEmpty(LibFile.getInstance(AppShared.applicationContext).getCustomerAccessToken())
                && !Boolean.valueOf(store.isChina).equals(pushForChina)) {
            pushForChina = store.isChina;
            PushManager_.getInstance_(AppShared.applicationContext).initializePushService();
        }
    }

    public static PayPalConfiguration getPayPalConfig() {
        return new PayPalConfiguration()
                .environment(AppShared.isLiveEnvironment()
                        ? PayPalConfiguration.ENVIRONMENT_PRODUCTION
                        : PayPalConfiguration.ENVIRONMENT_SANDBOX)
                .clientId(PAYPAL_CLIENT_ID);
    }

    /**
     * Built on first use, for the Distance Matrix API.
     */
    public static GoogleApiClient getGoogleClient() {
        if (googleClient == null) {
            googleClient = new RestAdapter.Builder()
                    .setEndpoint(AppShared.getServerHost("https://maps.googleapis.com"))
                    .build()
                    .create(GoogleApiClient.class);
        }
        return googleClient;
    }
}
