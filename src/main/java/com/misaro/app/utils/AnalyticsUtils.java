/*
 * Holds the analytics event and parameter names and a lazily created singleton that reports
 * events. Each tracking method builds a HashMap of parameters, passes the event to trackEvent and
 * sends the same name and map to AppsFlyer, using the context captured when the singleton is
 * built. A running session count is kept in the default shared preferences. trackSessionStart only
 * reads it, while trackSessionEnd reads, reports and saves it, so a start and its matching end
 * report the same number.
 */
package com.misaro.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.appsflyer.AppsFlyerLib;
import com.misaro.app.AppShared;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsUtils {

    public static String PRODUCT_CLICKED = "Product clickthrough";
    public static String PRODUCT_CLICKED_PARAMETER = "ProductID";
    public static String LIST_LOAD_FAILURE = "Product list load failure";
    public static String RELOAD_TAPPED = "Product list load retry";
    public static String CATERGORY_TAPPED = "Category tapped";
    public static String CATERGORY_TAPPED_PARAMETER = "CategoryType";
    public static String ORDER_SUBMITTED = "Order submited";
    public static String ADDRESS_ADDED = "Address added";
    public static String ADDRESS_ADDED_PARAMETER =  "AddedFrom";
    public static String FROM_CHECKOUT = "CheckoutView";
    public static String FROM_PAYMENT = "PaymentView";
    public static String FROM_LIST = "AddressList";

    public static String EMAIL_REGISTER = "Email Registration";
    public static String FB_REGISTER = "Facebook Registration";
    public static String WECHAT_REGISTER = "WeChat Registration";

    public static String PROFILE_ICON_TAPPED = "Profile icon tapped";
    public static String PROFILE_ABOUT_TAPPED = "Profile about tapped";
    public static String TRACKING_TAPPED = "Tracking page tapped";

    public static String SESSION_START = "Session Started";
    public static String SESSION_END = "Session Ended";
    public static String SESSION_LENGTH = "Session length";
    /**
     * Used both as the shared-preferences key for the stored session count and as the parameter
     * name the count is sent under.
     */
    public static String SESSION_COUNT = "SessionCount";

    public static String STARTUP_POPUP = "Startup popup";
    public static String STARTUP_POPUP_ID = "popupId";
    public static String STARTUP_POPUP_ACTION = "action";

    public static String FB_START = "invitation fb start";
    public static String FB_DONE = "invitation fb done";
    public static String FB_CANCEL = "invitation fb cancel";

    public static String SMS_START = "invitation sms start";
    public static String SMS_DONE = "invitation sms done";
    public static String SMS_CANCEL = "invitation sms cancel";

    public static String WECHAT_MOMENT_START = "invitation wechat(moment) start";
    public static String WECHAT_MOMENT_DONE = "invitation wechat(moment) done";
    public static String WECHAT_MOMENT_CANCEL = "invitation wechat(moment) cancel";

    public static String WECHAT_CONTACT_START = "invitation wechat(contact) start";
    public static String WECHAT_CONTACT_DONE = "invitation wechat(contact) done";
    public static String WECHAT_CONTACT_CANCEL = "invitation wechat(contact) cancel";

    public static String SCAN_BUTTON_TAPPED = "ScanButton Tapped";

    public static String FB_ORDER_START = "share fb start";
    public static String FB_ORDER_DONE = "share fb done";
    public static String FB_ORDER_CANCEL = "share fb cancel";

    public static String WECHAT_ORDER_START = "share wechat start";
    public static String WECHAT_ORDER_DONE = "share wechat done";
    public static String WECHAT_ORDER_CANCEL = "share wechat cancel";


    /**
     * Created on the first getInstance call and reused after that; the constructor runs
     * updateCustomerInfo once, at that point.
     */
    private static AnalyticsUtils instance;
    public static AnalyticsUtils getInstance() {
        if (instance == null) instance = new AnalyticsUtils();
        return instance;
    }

    private AnalyticsUtils() {
        updateCustomerInfo();
    }

    /**
     * Field initializers run before the constructor body, so this holds whatever
     * AppShared.applicationContext is at the first getInstance call; later changes to that value
     * are not seen here.
     */
    private Context context = AppShared.applicationContext;

    public void flush() {
    }

    private void updateCustomerInfo() {
    }

    public void trackEvent(String screen) {
    }

    public void trackEvent(String eventName, Map<String, Object> parametes) {
    }

    public void timeEvent(String eventName) {
    }

    public void trackSessionStart() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppShared.applicationContext);
        // The stored count is only read here, never written, so a start reports one more than the
        // last saved count. Example: with nothing stored the default 0 gives "1", and stored 3
        // gives "4". If no trackSessionEnd follows, the next start reports "4" again.
        int count = preferences.getInt(SESSION_COUNT, 0) + 1;

        Map<String, Object> parameter = new HashMap<>();
        // The count is sent as a string, not as an Integer.
        parameter.put(SESSION_COUNT, "" + count);
        trackEvent(SESSION_START, parameter);
        AppsFlyerLib.getInstance().trackEvent(context, SESSION_START, parameter);
        // Pairs with the SESSION_LENGTH event sent by trackSessionEnd.
        timeEvent(SESSION_LENGTH);

    }

    public void trackAddressCreation(String from) {
        Map<String, Object> parameter = new HashMap<>();
        // The origin string goes under ADDRESS_ADDED_PARAMETER unchanged; HashMap also accepts
        // null here.
        parameter.put(ADDRESS_ADDED_PARAMETER, from);
        trackEvent(ADDRESS_ADDED, parameter);
        AppsFlyerLib.getInstance().trackEvent(context, ADDRESS_ADDED, parameter);
    }

    public void trackSessionEnd() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppShared.applicationContext);
        // Same computation as trackSessionStart, so the end event reports the number its start
        // reported: stored 3 yields "4" here too.
        int count = preferences.getInt(SESSION_COUNT, 0) + 1;

        Map<String, Object> parameter = new HashMap<>();
        parameter.put(SESSION_COUNT, "" + count);
        // SESSION_LENGTH and SESSION_END go to trackEvent with the same map; only SESSION_END goes
        // to AppsFlyer.
        trackEvent(SESSION_LENGTH, parameter);
        trackEvent(SESSION_END, parameter);
        AppsFlyerLib.getInstance().trackEvent(context, SESSION_END, parameter);

        // Saved only after reporting, so the next session counts from the new value; apply writes
        // to disk asynchronously.
        preferences.edit().putInt(SESSION_COUNT, count).apply();
    }

    public void trackPopupAction(Long popupId, Boolean action) {
        Map<String, Object> parameter = new HashMap<>();
        // Unlike the other methods, the values stay boxed Long and Boolean objects instead of
        // strings, and AppsFlyer is called before trackEvent.
        parameter.put(STARTUP_POPUP_ID, popupId);
        parameter.put(STARTUP_POPUP_ACTION, action);
        AppsFlyerLib.getInstance().trackEvent(context, STARTUP_POPUP, parameter);
        trackEvent(STARTUP_POPUP, parameter);
    }

}
