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
import com.misaro.app.network.CartAPIManager;
import com.misaro.app.network.OrderAPIManager;
import com.misaro.app.network.UserAccountAPIManager;
import com.misaro.app.ui.CustomerAccountLogout;
import com.misaro.app.utils.LibFile;

import org.junit.Test;

import java.lang.reflect.Field;

/** Job 9: log out from My account, and the forced logout when the server drops the token. */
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
        server.tokens.remove(LibFile.getInstance(context()).getCustomerAccessToken());
        rewireApplication();
        launch(CatalogActivity_.class);
        waitUntil("the logout", () -> shadowOf(AppShared.applicationContext).peekNextStartedActivity() != null);
        assertLoggedOut();
        AppShared.applicationContext.onCustomerTokenExpired(null);
        assertNull("a later expiry restarts nothing", shadowOf(AppShared.applicationContext).getNextStartedActivity());
    }

    /**
     * AppTest makes the singletons anew after the application was created with the last test's:
     * wire the application to this test's managers and LibFile as its onCreate would have.
     */
    private static void rewireApplication() throws Exception {
        MisaRoApplication application = AppShared.applicationContext;
        Field logout = MisaRoApplication.class.getDeclaredField("customerAccountLogout");
        logout.setAccessible(true);
        logout.set(application, new CustomerAccountLogout());
        CartAPIManager.getInstance().registerObserver(application);
        OrderAPIManager.getInstance().registerObserver(application);
        UserAccountAPIManager.getInstance().registerObserver(application);
    }

    private static void assertLoggedOut() throws Exception {
        Intent next = shadowOf(AppShared.applicationContext).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(next.getBooleanExtra(StarterActivity.FROM_LOGOUT, false));
        assertEquals("", LibFile.getInstance(context()).getCustomerAccessToken());
        assertNull(RealmCustomer.get());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context()).contains("email"));
        StarterActivity starter = launch(next, StarterActivity.class);
        assertNotNull(starter.getSupportFragmentManager().findFragmentByTag("VideoStarterFragment_"));
    }
}
