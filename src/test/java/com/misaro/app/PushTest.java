/*
 * Drives the app's push handling under Robolectric against the test server. It covers links turned
 * into screen intents, JPush broadcasts shown as notifications or as an in-app dialog, and device
 * registration. Each JPush case sends a broadcast built by push and lets the main looper run.
 * Where the receiver hands the work to JPushService_, the test runs that service itself with
 * runService. Registration checks read the newest device the server holds for the signed-in
 * customer through device, and poll with waitUntil because registration finishes later.
 */
package com.misaro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.google.gson.JsonObject;
import com.misaro.app.network.JPushService_;
import com.misaro.app.network.PushManager_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** Notification links, JPush messages, push registration, the push dialog. */
public class PushTest extends SignedInTest {
    /**
     * Shared JPush payload: id 9 becomes the notification id the tests look up, and order_id=7 in
     * the url becomes the notif_tracking_order extra "7".
     */
    private static final String PUSH = "{\"data\":{\"id\":9,\"message\":\"Your wine is on its way\",\"url\":\"misaro://tracking?order_id=7\"}}";

    /**
     * Builds a JPush broadcast of the given action that carries PUSH. setPackage limits delivery
     * to this app's receivers, and a caller can swap the payload by putting the same extra key
     * again, as aPushWithAPictureShowsItLarge does.
     */
    private static Intent push(String action) {
        return new Intent(action).addCategory("com.misaro.app").setPackage(context().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, PUSH);
    }

    /**
     * Newest registered device of the customer on the test server, or null when the list is empty,
     * so waitUntil can poll for the first registration.
     */
    private static JsonObject device() {
        List<JsonObject> devices = server.customer(EMAIL).devices;
        return devices.isEmpty() ? null : devices.get(devices.size() - 1);
    }

    /**
     * Robolectric only records startService calls, so this takes the next recorded intent and
     * hands it to a newly created JPushService_. A service must have been started first, or work
     * is null.
     */
    private static void runService() {
        Intent work = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(JPushService_.class, work).create().get().onHandleIntent(work);
    }

    @Test
    public void notificationLinksOpenTheirScreens() {
        // A lucky-draw link is recognised by its query and opens the award screen with the uuid
        // copied into an extra.
        Intent lucky = IntentUtils.getNotifcationIntent(context(), "https://shop.example/lucky?is_lucky_draw=1&uuid=LUCKY-STAR");
        assertEquals(AwardActivity_.class.getName(), lucky.getComponent().getClassName());
        assertEquals("LUCKY-STAR", lucky.getStringExtra("uuid"));
        // A tracking link without order_id still yields the extra, with the value from_prefs where
        // an order number would be.
        assertEquals("from_prefs", IntentUtils.getNotifcationIntent(context(), "misaro://tracking").getStringExtra("notif_tracking_order"));

        // The link may sit inside the message text, and order_id=7 is still picked out of it.
        Intent tracking = IntentUtils.getNotifcationIntent(context(), "Your order misaro://tracking?order_id=7");
        assertTrue(tracking.hasCategory(Intent.CATEGORY_LAUNCHER));
        // assertEquals on the whole flag set means any further flag on the intent fails this line.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, tracking.getFlags());
        // Starting StarterActivity with this intent saves order "7" in the default preferences,
        // after which a newly launched catalog opens on the cart tab.
        launch(tracking, StarterActivity.class);
        assertEquals("7", PreferenceManager.getDefaultSharedPreferences(context()).getString("notif_tracking_order", null));
        CatalogActivity_ catalog = launch(CatalogActivity_.class);
        assertEquals(R.id.cart_tab, ((RadioGroup) catalog.findViewById(R.id.tab_switcher)).getCheckedRadioButtonId());

        Intent web = IntentUtils.getNotifcationIntent(context(), "https://shop.example/news");
        WebViewActivity_ page = launch(web, WebViewActivity_.class);
        // Other web links open the in-app page with the customer's id appended as user_id, and the
        // done button closes it.
        String userId = String.valueOf(server.customer(EMAIL).id);
        assertEquals("https://shop.example/news?user_id=" + userId, shadowOf(page.webView).getLastLoadedUrl());
        click(page, R.id.done_button);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aJPushNotificationIsShownAndOpensItsLink() {
        // Marks the app as not in front, so the receiver posts a system notification instead of
        // the dialog checked in aPushWhileTheAppIsInFrontAsksInADialog.
        BaseActivity.isApplicationRunning = false;
        context().sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED));
        idle();
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(9);
        assertEquals("Your wine is on its way", shadowOf(shown).getContentText());
        assertEquals("7", shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("notif_tracking_order"));

        // Opening the notification removes every posted notification and starts StarterActivity
        // with the same tracking order.
        context().sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED));
        idle();
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StarterActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7", opened.getStringExtra("notif_tracking_order"));

        // A custom message goes to JPushService_, and notification 9 appears again only once
        // runService has executed it.
        context().sendBroadcast(push(JPushInterface.ACTION_MESSAGE_RECEIVED));
        idle();
        runService();
        assertEquals("Your wine is on its way", shadowOf(shadowOf(manager).getNotification(9)).getContentText());
    }

    @Test
    public void aPushWithAPictureShowsItLarge() {
        BaseActivity.isApplicationRunning = false;
        // The attachment is served by the test server, and loading it takes real time, so the test
        // polls with waitUntil instead of only idling the looper.
        String picture = server.url() + "/pub/media/store/message/lucky_draw.png";
        context().sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"data\":{\"id\":10,\"message\":\"Lucky draw\",\"attachment_url\":\"" + picture + "\"}}"));
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil("picture notification", () -> shadowOf(manager).getNotification(10) != null);
        // Notification.EXTRA_PICTURE is filled by the big picture style, so its presence shows the
        // image was attached.
        assertTrue(shadowOf(manager).getNotification(10).extras.containsKey(Notification.EXTRA_PICTURE));
    }

    @Test
    public void aPushWhileTheAppIsInFrontAsksInADialog() throws Exception {
        // With the catalog launched the app counts as in front, so the same broadcast opens
        // DialogActivity_ instead of posting a notification.
        CatalogActivity_ front = launch(CatalogActivity_.class);
        context().sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED));
        idle();
        DialogActivity_ activity = follow(front);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        assertEquals("Your wine is on its way", shadowOf(alert).getMessage().toString());
        // The positive button starts the tracking screen with order 7 and finishes the dialog
        // activity.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("7", shadowOf(activity).getNextStartedActivity().getStringExtra("notif_tracking_order"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushIdsAreRegisteredWithTheProviderOfTheStore() {
        // Clears the customer's devices, so device stays null until this registration reaches the
        // server.
        server.customer(EMAIL).devices.clear();
        PushManager_.getInstance_(context()).initializePushService();
        waitUntil("GCM registration", () -> device() != null);
        // The expected token is read from InstanceID with the same sender id and scope, so the
        // server must hold exactly what GCM issued to this install.
        String token = InstanceID.getInstance(context()).getToken(context().getString(R.string.gcm_defaultSenderId), GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
        assertEquals("GCM", device().get("provider").getAsString());
        assertEquals(token, device().get("token").getAsString());

        // After switching to the sh store, the newest device must report JPUSH as its provider and
        // JPush's registration id as its token.
        chooseStore("sh");
        waitUntil("JPush registration", () -> "JPUSH".equals(device().get("provider").getAsString()));
        assertEquals(JPushInterface.getRegistrationID(context()), device().get("token").getAsString());

        // A new registration id broadcast goes through JPushService_ and ends with the server
        // holding jpush-42.
        Intent registration = push(JPushInterface.ACTION_REGISTRATION_ID).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "jpush-42");
        context().sendBroadcast(registration);
        idle();
        runService();
        waitUntil("new JPush id", () -> "jpush-42".equals(device().get("token").getAsString()));
    }
}
