/*
 * Checks the cold start of StarterActivity: loading the store list and update info from the
 * server, recovering from a failed store load, and the update prompt. closedUrl and pointAt are
 * shared within the package: closedUrl takes a free loopback port and releases it so connections
 * there fail, and pointAt writes a server URL into "test_prefs" and nulls AppShared's cached
 * client by reflection so the next request builds a client for that URL. The update test edits the
 * server's seed JSON and sets both version codes back to 0 in finally.
 */
package com.misaro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.google.gson.JsonObject;
import com.misaro.app.utils.LibFile;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.net.ServerSocket;

/** Cold start and store bootstrap. */
public class StarterTest extends AppTest {

    @Test
    public void freshInstallLoadsTheStoresAndRevealsTheLoginButtons() {
        // Clearing the cached store list forces the fresh-install path that fetches the stores.
        AppShared.setStoreList(null);
        StarterActivity activity = launch(StarterActivity.class);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("VideoStarterFragment_"));
        View enter = activity.findViewById(R.id.enter);
        waitUntil("the store list", () -> enter.getVisibility() == View.VISIBLE);
        // Every store the server holds must be loaded.
        assertEquals(server.stores.size(), AppShared.getStoreList().size());
        assertTrue(server.calls.stream().anyMatch(call -> call.endsWith("/V1/misaro/app/update")));
        // The app must have saved "1.0" as its version after the update call.
        assertEquals("1.0", LibFile.getInstance(context()).getAppVersion());

        // Tapping enter makes it INVISIBLE, keeping its layout space, and shows the login buttons.
        enter.performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttons).getVisibility());
        assertEquals(View.INVISIBLE, enter.getVisibility());
    }

    @Test
    public void storeListFailureOffersRetry() throws Exception {
        // Pointing at the closed port first makes the store load fail and show the error view.
        pointAt(closedUrl());
        StarterActivity activity = launch(StarterActivity.class);
        View error = activity.findViewById(R.id.error);
        waitUntil("the error", () -> error.getVisibility() == View.VISIBLE);

        // pointAt also clears the cached client, so the retry really goes to the restored URL.
        pointAt(server.url());
        click(activity, R.id.retry);
        waitUntil("the stores", () -> activity.findViewById(R.id.enter).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, error.getVisibility());
    }

    @Test
    public void onlyAForcedUpdateAsksAndEitherAnswerQuits() {
        JsonObject update = server.seed.getAsJsonObject("app_update");
        String link = update.get("download_link").getAsString();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.browser";
        browser.activityInfo.name = "Browser";
        // The ACTION_VIEW intent for the download link is made resolvable in the shadow package
        // manager, so the accepted update can open it.
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), browser);
        // With only latest_version_code raised to 2, the update is optional.
        update.addProperty("latest_version_code", 2);
        try {
            ShadowAlertDialog.reset();
            StarterActivity optional = launch(StarterActivity.class);
            waitUntil("the store list", () -> optional.findViewById(R.id.enter).getVisibility() == View.VISIBLE);
            // An optional update shows no dialog, so there is no event to wait for; the test
            // allows one second of wall time for the update answer before asserting that no dialog
            // appeared.
            long answered = System.currentTimeMillis() + 1000;
            waitUntil("the update answer", () -> System.currentTimeMillis() > answered);
            assertNull(ShadowAlertDialog.getLatestAlertDialog());

            // Raising min_version_code to 2 as well makes the update forced; each answer below
            // gets a fresh launch.
            update.addProperty("min_version_code", 2);
            StarterActivity declined = answerUpdate(DialogInterface.BUTTON_NEGATIVE);
            assertTrue(declined.isFinishing());
            // Declining quits without starting anything.
            assertNull(shadowOf(declined).getNextStartedActivity());

            StarterActivity accepted = answerUpdate(DialogInterface.BUTTON_POSITIVE);
            assertTrue(accepted.isFinishing());
            // Accepting also finishes, after starting an intent for the download link.
            assertEquals(link, shadowOf(accepted).getNextStartedActivity().getDataString());
        } finally {
            // Restored in finally so that even a failed assertion leaves the seed with no update
            // pending.
            update.addProperty("latest_version_code", 0);
            update.addProperty("min_version_code", 0);
        }
    }

    private StarterActivity answerUpdate(int button) {
        // reset() forgets earlier dialogs so the wait only sees this launch's dialog.
        ShadowAlertDialog.reset();
        StarterActivity activity = launch(StarterActivity.class);
        waitUntil("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.txt_update_app_msg), shadowOf(dialog).getMessage());
        dialog.getButton(button).performClick();
        idle();
        return activity;
    }

    /** A loopback address where nothing listens: the network is down. */
    static String closedUrl() throws Exception {
        // Port 0 lets the system pick a free port; closing the socket on return leaves nothing
        // listening there.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }

    /** The app's server as the developer setting names it; the client is built again for it. */
    static void pointAt(String url) throws Exception {
        context().getSharedPreferences("test_prefs", 0).edit().putString("server_url", url).commit();
        Field client = AppShared.class.getDeclaredField("magentoClient");
        client.setAccessible(true);
        // The client field is static, so it is set to null with no instance.
        client.set(null, null);
    }
}
