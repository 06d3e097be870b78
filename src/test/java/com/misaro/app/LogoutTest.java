/*
 * Checks that a signed-in customer ends up logged out in two cases: tapping logout on the profile
 * tab, and the server no longer knowing the access token. Both tests end in assertLoggedOut, which
 * takes the next activity started on the application context and checks it. It must open the
 * starter screen with the logout extra and a cleared task, and the stored token, saved customer
 * and remembered email must be gone. The expiry test then checks that a second expiry report
 * starts nothing.
 */
package com.misaro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.misaro.app.model.RealmCustomer;
import com.misaro.app.utils.LibFile;

import org.junit.Test;


/** Log out from My account, and the forced logout when the server drops the token. */
public class LogoutTest extends AppTest {

    @Test
    public void logoutForgetsTheCustomerAndReturnsToTheStarter() throws Exception {
        signIn("hk");
        CatalogActivity_ catalog = launch(CatalogActivity_.class);
        click(catalog, R.id.profile_tab);
        click(catalog, R.id.logout_button);
        assertLoggedOut();
    }

    @Test
    public void expiredTokenLogsOut() throws Exception {
        signIn("hk");
        // Dropping the stored token from the server's accepted set makes the catalog's next
        // authenticated call fail, which drives the forced logout.
        server.tokens.remove(LibFile.getInstance(context()).getCustomerAccessToken());
        launch(CatalogActivity_.class);
        // Peeks rather than gets, so the started intent stays queued for assertLoggedOut to
        // consume.
        waitUntil("the logout", () -> shadowOf(AppShared.applicationContext).peekNextStartedActivity() != null);
        assertLoggedOut();
        // Reporting the expiry again after the logout has already happened must not start the
        // starter screen a second time.
        AppShared.applicationContext.onCustomerTokenExpired(null);
        assertNull("a later expiry restarts nothing", shadowOf(AppShared.applicationContext).getNextStartedActivity());
    }

    private static void assertLoggedOut() throws Exception {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call of this
        // helper consumes one started activity.
        Intent next = shadowOf(AppShared.applicationContext).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(next.getBooleanExtra(StarterActivity.FROM_LOGOUT, false));
        assertTrue("the only screen left", (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", LibFile.getInstance(context()).getCustomerAccessToken());
        assertNull(RealmCustomer.get());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context()).contains("email"));
        // Launching the recorded intent checks the screen it leads to, not just its extras.
        StarterActivity starter = launch(next, StarterActivity.class);
        assertNotNull(starter.getSupportFragmentManager().findFragmentByTag("VideoStarterFragment_"));
    }
}
