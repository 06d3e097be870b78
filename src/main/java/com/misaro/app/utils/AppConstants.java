/*
 * Collects fixed strings shared across the app: the preferences file name, the API and CDN hosts
 * for staging and production, and the log tag.
 */
package com.misaro.app.utils;

public class AppConstants {

    public static final String PREFS_FILE_NAME_PARAM = "MISARO.PREF"; // Shared preference file name

    public static final String API_HOST_STAGING = "https://dev-shop.app.example";
    public static final String CDN_HOST_STAGING = "https://mcdn.app.example";

    public static final String API_HOST_PRODUCTION = "https://shop.app.example";
    public static final String CDN_HOST_PRODUCTION = "https://mcdn.app.example";

    /**
     * Built once from the production CDN host; both CDN constants hold the same host.
     */
    @Deprecated
    public static final String URL_PRODUCT_IMAGE_BASE = CDN_HOST_PRODUCTION
            .concat("/pub/media/catalog/product");

    public static final String DEBUG_TAG = "ShopApp";
}
