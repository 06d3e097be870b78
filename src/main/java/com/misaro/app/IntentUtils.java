/*
 * Builds and launches intents for mail, dialing, web links and the app settings page, and turns
 * notification URLs into the intent that opens the matching screen. Each public launcher builds an
 * intent and hands it to an openIntent overload, which starts it only when the package manager
 * reports at least one matching activity, so nothing happens when no app can handle it. The
 * notification path first runs the URL through TextUtils.getURL. It then routes the result to the
 * award screen, the web view or the base screen, and finally marks the intent as a launcher MAIN
 * intent that clears the task above an existing copy of its target.
 */
package com.misaro.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.misaro.app.model.Message;
import com.misaro.app.model.RealmCustomer;
import com.misaro.app.utils.TextUtils;

import java.util.List;

public class IntentUtils {
    /**
     * Resolves the subject string resource through the fragment and sends with no CC.
     */
    public static void sendEmail(Fragment fragment, String email, int subjectRes, CharSequence mailText) {
        sendEmail(fragment, email, fragment.getString(subjectRes), mailText, null);
    }

    public static void sendEmail(Fragment fragment, String email, String subject, CharSequence mailText) {
        sendEmail(fragment, email, subject, mailText, null);
    }

    public static void sendEmail(Fragment fragment, CharSequence email,
                                 CharSequence subject, CharSequence mailText, CharSequence ccText) {
        // A null address yields a bare mailto: URI, so the mail app opens with no recipient;
        // ACTION_SENDTO with a mailto URI matches only apps that handle the mailto scheme.
        String uriText = "mailto:" + (email == null ? "" : email);
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uriText));
        if (ccText != null) {
            // EXTRA_CC expects a String array, so the single CC text is wrapped as a one-element
            // array.
            intent.putExtra(Intent.EXTRA_CC, new String[]{ccText.toString()});
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, mailText);

        openIntent(fragment, intent);
    }

    public static void makeCall(Fragment fragment, String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user; fromParts escapes the number as the scheme-specific part, so a character such
        // as # stays part of the number instead of starting a fragment.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.fromParts("tel", phoneNumber, null));
        openIntent(fragment, intent);
    }

    public static void makeCall(Activity activity, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.fromParts("tel", phoneNumber, null));
        openIntent(activity, intent);
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        openIntent(context, intent);
    }

    private static void openIntent(Fragment fragment, Intent intent) {
        // Resolving first keeps startActivity from throwing ActivityNotFoundException when no app
        // matches; in that case the call does nothing.
        PackageManager manager = fragment.getActivity().getPackageManager();
        List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0);
        if (infos.size() > 0) {
            fragment.startActivity(intent);
        }
    }

    private static void openIntent(Context context, Intent intent) {
        // Same check as the fragment overload, but the intent is started from the given context;
        // makeCall(Activity) and openAppSettings pass an Activity here.
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0);
        if (infos.size() > 0) {
            context.startActivity(intent);
        }
    }

    public static boolean isAppInstalled(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        try {
            // The argument is used as a package name: getApplicationInfo throws
            // NameNotFoundException for a package that is not installed, and that maps to false.
            pm.getApplicationInfo(uri, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static Intent getNotifcationIntent(Context context, String url) {
        return getNotifcationIntent(context, url, false);
    }

    /**
     * Routing order: lucky-draw link, then the misaro scheme (extras on the base intent), then
     * any other URL in the web view with user_id added. A null from getURL keeps the plain base
     * intent.
     */
    public static Intent getNotifcationIntent(Context context, String url, boolean appIntent) {
        Intent mainIntent;

        // appIntent picks CatalogActivity_ as the base screen, otherwise StarterActivity, which
        // reads the notif_tracking_order extra when it starts.
        if (appIntent) {
            mainIntent = new Intent(context, CatalogActivity_.class);
        } else {
            mainIntent = new Intent(context, StarterActivity.class);
        }

        url = TextUtils.getURL(url);
        if (url != null) {
            Uri uri = Uri.parse(url);
            // Checked first, so a lucky-draw link wins even when it uses the misaro scheme.
            if ("1".equals(uri.getQueryParameter("is_lucky_draw")) && TextUtils.isNotEmpty(uri.getQueryParameter("uuid"))) {
                mainIntent = AwardActivity_.intent(context).uuid(uri.getQueryParameter("uuid")).get();
            } else if ("misaro".equalsIgnoreCase(uri.getScheme())) {
                String host = uri.getHost();
                if ("tracking".equalsIgnoreCase(host) && uri.getQueryParameterNames().contains("order_id")) {
                    mainIntent.putExtra("notif_tracking_order", uri.getQueryParameter("order_id"));
                } else if ("tracking".equalsIgnoreCase(host)) {
                    mainIntent.putExtra("notif_tracking_order", "from_prefs");
                }
            } else {
                url = addUserId(url);
                mainIntent = WebViewActivity_.intent(context).url(url.toString()).get();
            }
        }

        // Applied to every routed result, including the award and web view intents. CLEAR_TOP with
        // SINGLE_TOP reuses an existing instance of the target and drops the activities above it.
        // StarterActivity checks MAIN plus LAUNCHER when it is not the task root.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mainIntent.setAction(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        return mainIntent;
    }

    public static Intent getNotifcationIntent(Context context, Message message) {
        return getNotifcationIntent(context, message, false);
    }

    public static Intent getNotifcationIntent(Context context, Message message, boolean appIntent) {
        Intent intent = getNotifcationIntent(context, message.url, appIntent);
        // The Message is attached after routing, so it travels with whichever target was chosen.
        intent.putExtra("message", message);

        return intent;
    }

    private static String addUserId(String url) {
        // Input that TextUtils.isEmpty treats as empty is returned as is.
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        RealmCustomer customer = RealmCustomer.get();
        // With no stored customer the URL is returned without user_id; appendQueryParameter adds a
        // new pair even when user_id is already present, so such a URL ends up with two.
        if (customer != null) {
            return Uri.parse(url).buildUpon()
                    .appendQueryParameter("user_id", String.valueOf(customer.getCustomerId()))
                    .toString();
        }
        return url;
    }

    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI carrying this app's package name makes the settings screen open on this
        // app's details page.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        openIntent(activity, intent);
    }
}
