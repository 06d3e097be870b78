package com.misaro.app.network;

import com.misaro.app.AppShared;
import com.misaro.app.model.Store;
import com.paypal.android.sdk.payments.PayPalConfiguration;

import retrofit.RestAdapter;

/**
 * App-wide settings that come from the server or are fixed: the current store, the PayPal
 * configuration and the Google Maps client.
 */
public class ApplicationData {

    private static final String PAYPAL_CLIENT_ID = "YOUR_PAYPAL_CLIENT_ID";
    private static GoogleApiClient googleClient;

    /**
     * Makes the store the current one: its settings, its code as the API subdomain and its id.
     * A null store keeps the current one. The push provider depends on the store (China or not),
     * so push is set up for the first store and again when that changes.
     */
    public static void saveCheckUpdateResult(Store store) {
        if (store == null) {
            return;
        }
        Store oldStore = AppShared.getStore();
        AppShared.setGlobalSettings(store);
        AppShared.saveStoreId(store.storeId);
        if (oldStore == null || oldStore.isChina != store.isChina) {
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
