/*
 * Checks how the app chooses its store, using the catalog and LocationActivity screens under
 * Robolectric against the back-end replacement in `server`. The store can come from the device's
 * location, from the out-of-service screen when the location matches no store, or from the city
 * picker reached from the profile tab or from checkout. Each test fakes location permission and
 * position, or taps the location screen's buttons, then waits for the catalog to show the new
 * store's prices. The location flag and the customer's store on the server outlive a test, so they
 * are reset after each one.
 */
package com.misaro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.misaro.app.ui.LocationActivity;
import com.misaro.app.ui.LocationActivity_;
import com.misaro.app.utils.StoreLocatorHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The store found from the device's location, and the city chosen by hand. */
public class StoreLocationTest extends ShopSteps {
    /**
     * Passed as the permissions argument when a test calls onRequestPermissionsResult itself. Its
     * first entry is also the permission the location screen must have asked for.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION};

    @After
    public void forgetLocation() {
        // Without this reset, the next test would start as if the device had already been located.
        // locatedCustomerKeepsTheCityUnlessTester relies on that flag to block the city change.
        StoreLocatorHelper.setIsLocationUpdated(false);
        // Switching tests move the customer to another store, for example to store 2 when Shanghai
        // is chosen by hand. This puts the seed customer back on store 1.
        server.customer(EMAIL).storeId = 1;
    }

    /** The profile tab, with the assistance offer it opens with turned down. */
    private static void openProfile(CatalogActivity_ catalog) {
        click(catalog, R.id.profile_tab);
        // The profile tab opens with the "dialog_assistance" fragment. The fragment is turned down
        // with its negative button, and idle() then lets the dismissal take effect before the test
        // taps anything on the profile.
        DialogFragment assistance = (DialogFragment) catalog.getSupportFragmentManager().findFragmentByTag("dialog_assistance");
        ((AlertDialog) assistance.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    @Test
    public void deviceLocationSwitchesToTheStoreNearby() {
        grantLocation();
        // A Shanghai position. The catalog first opens on Hong Kong, and the located store must
        // then replace it. That shows as the store name "Shanghai" and its ¥320 price.
        deviceAt(31.23, 121.47);
        CatalogActivity_ catalog = openCatalog("hk").get();
        waitUntil("Shanghai's wines", () -> "Shanghai".equals(AppShared.getStore().storeName)
                && visibleTexts(catalog).contains("¥320"));
        // The welcome text is read only after a further advance of 600; the wait above covers only
        // the store and the prices.
        advance(600);
        assertEquals("Welcome to Shanghai", ((TextView) catalog.findViewById(R.id.storeNameTextView)).getText().toString());
    }

    @Test
    public void deviceOutsideEveryStoreGetsTheOutOfServiceScreen() throws Exception {
        grantLocation();
        // A position that matches no seeded store. The test expects the demo store and the
        // out-of-service screen, and backing out of that screen still reports
        // RESULT_STORE_SWITCHED.
        deviceAt(51.5, -0.12);
        CatalogActivity_ catalog = openCatalog("hk").get();
        waitUntil("the demo store", () -> AppShared.getStore().isDemo);
        LocationActivity_ screen = follow(catalog);
        assertTrue(visibleTexts(screen).contains("Outside our service area"));
        screen.onBackPressed();
        waitUntil("the screen to close", screen::isFinishing);
        assertEquals(CatalogActivity.RESULT_STORE_SWITCHED, shadowOf(screen).getResultCode());
    }

    @Test
    public void cityIsChosenByHandFromTheProfile() throws Exception {
        server.stores.get("demo").addProperty("is_demo", "1"); // quoted, as in StoreInfo's sample
        CatalogActivity_ catalog = openCatalog("hk").get();
        PreferenceManager.getDefaultSharedPreferences(context()).edit().putString("IS_TESTER", "2").commit();
        openProfile(catalog);
        click(catalog, R.id.currentCityTextView);
        // Peeked rather than taken, so follow can still open the screen. The request's intent is
        // kept so the result can be handed back to the catalog by hand at the end.
        ShadowActivity.IntentForResult request = shadowOf(catalog).peekNextStartedActivityForResult();
        LocationActivity_ screen = follow(catalog);
        assertTrue(visibleTexts(screen).contains("Hong Kong"));
        // On the first page the current city shows, and "Hong Kong" is asserted above. The cancel
        // button here moves on to the city picker.
        click(screen, R.id.cancelBtn);
        NumberPicker cities = screen.findViewById(R.id.cityPicker);
        assertEquals("Shanghai", cities.getDisplayedValues()[1]);
        assertEquals("Other city", cities.getDisplayedValues()[3]);
        // Index 1 is Shanghai, as asserted just above. The first mainBtn tap shows the choice, and
        // the second tap confirms it and closes the screen.
        cities.setValue(1);
        click(screen, R.id.mainBtn);
        assertTrue(visibleTexts(screen).contains("Shanghai"));
        click(screen, R.id.mainBtn);
        waitUntil("the store switch", screen::isFinishing);
        assertEquals(CatalogActivity.RESULT_STORE_SWITCHED, shadowOf(screen).getResultCode());
        assertEquals(2, server.customer(EMAIL).storeId);
        // Robolectric does not deliver the finished screen's result by itself, so the catalog
        // receives it here. Only after that does the catalog load Shanghai's ¥320 prices.
        shadowOf(catalog).receiveResult(request.intent, CatalogActivity.RESULT_STORE_SWITCHED, null);
        waitUntil("Shanghai's wines", () -> visibleTexts(catalog).contains("¥320"));
    }

    @Test
    public void notNowClosesTheCityScreenOfProfileAndCheckout() throws Exception {
        CatalogActivity_ catalog = openCatalog("hk").get();
        openProfile(catalog);
        click(catalog, R.id.currentCityTextView);
        LocationActivity_ fromProfile = follow(catalog);
        click(fromProfile, R.id.cancelBtn);
        assertTrue(fromProfile.isFinishing());
        // Opens the same screen with the checkout (PAYMENT) source, to show that its cancel button
        // also closes it.
        catalog.showLocationActivity(LocationActivity.Source.PAYMENT);
        LocationActivity_ fromCheckout = follow(catalog);
        click(fromCheckout, R.id.cancelBtn);
        assertTrue(fromCheckout.isFinishing());
    }

    @Test
    public void locatedCustomerKeepsTheCityUnlessTester() {
        grantLocation();
        deviceAt(22.28, 114.16);
        CatalogActivity_ catalog = openCatalog("hk").get();
        waitUntil("the location", StoreLocatorHelper::isLocationUpdated);
        openProfile(catalog);
        // Clears any activity started earlier, so the null check below concerns only the tap on
        // the city.
        shadowOf(catalog).clearNextStartedActivities();
        click(catalog, R.id.currentCityTextView);
        assertNull(shadowOf(catalog).getNextStartedActivity());
        assertEquals("Your city is set to Hong Kong and cannot be changed now.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Once the tester preference is set, the same tap opens LocationActivity instead of the
        // dialog.
        PreferenceManager.getDefaultSharedPreferences(context()).edit().putString("IS_TESTER", "2").commit();
        click(catalog, R.id.currentCityTextView);
        assertEquals(LocationActivity_.class.getName(), shadowOf(catalog).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void demoStoreCustomerSharesTheLocation() throws Exception {
        CatalogActivity_ catalog = openCatalog("demo").get();
        // A customer on the demo store gets the location screen as soon as the catalog opens, with
        // no tap needed.
        ShadowActivity.IntentForResult request = shadowOf(catalog).peekNextStartedActivityForResult();
        LocationActivity_ screen = follow(catalog);
        assertTrue(visibleTexts(screen).contains("Where are you?"));
        click(screen, R.id.mainBtn);
        assertEquals(LOCATION[0], shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        grantLocation();
        // Permission and position are set before the grant is simulated, so that the lookup
        // started by the grant finds Shanghai.
        deviceAt(31.23, 121.47);
        screen.onRequestPermissionsResult(0, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED});
        waitUntil("the store switch", screen::isFinishing);
        assertEquals(CatalogActivity.RESULT_STORE_SWITCHED, shadowOf(screen).getResultCode());
        shadowOf(catalog).receiveResult(request.intent, CatalogActivity.RESULT_STORE_SWITCHED, null);
        waitUntil("Shanghai's wines", () -> visibleTexts(catalog).contains("¥320"));
        advance(600);
        assertEquals("Welcome to Shanghai", ((TextView) catalog.findViewById(R.id.storeNameTextView)).getText().toString());
    }

    @Test
    public void deniedOrSwitchedOffLocationSendsToSettings() throws Exception {
        CatalogActivity_ catalog = openCatalog("demo").get();
        LocationActivity_ screen = follow(catalog);
        click(screen, R.id.mainBtn);
        // A denied result shows the first dialog. The next tap with location services off shows
        // the second dialog, whose positive button must open the system location settings.
        screen.onRequestPermissionsResult(0, LOCATION, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Location permission is off. Allow it in Settings.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        shadowOf(locationManager()).setLocationEnabled(false);
        click(screen, R.id.mainBtn);
        assertEquals("Location services are off. Turn them on in Settings.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Cleared so that getNextStartedActivity below returns the settings intent and nothing
        // started earlier.
        shadowOf(screen).clearNextStartedActivities();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }
}
