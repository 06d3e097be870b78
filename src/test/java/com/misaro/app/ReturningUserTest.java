/*
 * Runs the starter screen for a customer who has signed in before, either from a saved store with
 * a token and credentials or from a saved session. Both cases end on the catalog with the customer
 * stored in Realm.
 */
package com.misaro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.misaro.app.model.RealmCustomer;
import com.misaro.app.utils.LibFile;

import org.junit.Test;

/** A returning customer enters the shop from the starter screen. */
public class ReturningUserTest extends AppTest {

    @Test
    public void tapAnywhereLoadsTheCustomerAndOpensTheCatalog() {
        chooseStore("sh");
        // Empties the in-memory global settings, so the starter screen begins without them.
        AppShared.setGlobalSettings(null);
        LibFile.getInstance(context()).setCustomerAccessToken(server.token(EMAIL, PASSWORD));
        PreferenceManager.getDefaultSharedPreferences(context()).edit()
                .putString("email", EMAIL).putString("password", PASSWORD).commit();

        StarterActivity activity = launch(StarterActivity.class);
        // The fragment's root view takes the tap, so any spot on the screen enters the shop.
        View screen = activity.getSupportFragmentManager().findFragmentByTag("StarterFragment_").getView();
        waitUntil("the saved store", () -> activity.findViewById(R.id.enter).getVisibility() == View.VISIBLE);
        // The chosen sh store is restored with store id 2.
        assertEquals(2, AppShared.getStore().storeId);

        screen.performClick();
        // peek leaves the intent in place for the getNextStartedActivity call on the next line.
        waitUntil("the catalog", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(CatalogActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(EMAIL, RealmCustomer.get().getEmail());
    }

    @Test
    public void openMyAccountJumpsToTheCatalogOnceThePromoShows() {
        signIn("hk");
        AppShared.setGlobalSettings(null);
        // The open_my_account flag makes the starter screen move on to the catalog by itself, with
        // no tap, once the promo image is up.
        PreferenceManager.getDefaultSharedPreferences(context()).edit().putBoolean("open_my_account", true).commit();

        StarterActivity activity = launch(StarterActivity.class);
        waitUntil("the promo image", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CatalogActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(View.GONE, activity.findViewById(R.id.bottles_logo).getVisibility());
        assertNotNull(RealmCustomer.get());
    }
}
