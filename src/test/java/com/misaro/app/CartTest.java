/*
 * Exercises the cart tab against the test back end: quantity changes, the empty view, stock limits
 * and opening hours. Each test opens the cart through ShopTest's helpers and presses a row's
 * buttons. It then waits for the on-screen text and checks the cart lines the back end holds.
 */
package com.misaro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.misaro.app.model.BxoItemListing;
import com.misaro.app.network.BXOAppAPIManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** View and edit the cart on the cart tab. */
public class CartTest extends ShopTest {

    @Test
    public void cartTabShowsTheWinesAndChangesQuantitiesOnTheServer() {
        // One bottle of W001 at HK$380. Increase updates the server line to 2, and the total
        // becomes 2 x 380 = HK$760.00.
        openCart("hk", true, "W001");
        assertTrue(screen(), screen().contains("1 x HK$380"));

        row("Chateau Belle-Rive", R.id.increase).performClick();
        waitUntil("two bottles", () -> screen().contains("2 x HK$380"));
        assertEquals(2, server.cart(EMAIL).lines.get(0).qty);
        assertTrue(screen(), screen().contains("HK$760.00"));

        row("Chateau Belle-Rive", R.id.decrease).performClick();
        waitUntil("one bottle", () -> screen().contains("1 x HK$380"));
        assertEquals(1, server.cart(EMAIL).lines.get(0).qty);
        // Decreasing from 1 removes the line from the server cart entirely, instead of leaving a
        // line at zero.
        row("Chateau Belle-Rive", R.id.decrease).performClick();
        waitUntil("the wine removed", () -> server.cart(EMAIL).lines.isEmpty());
        waitUntil("an empty cart", () -> !screen().contains("Chateau Belle-Rive"));

        addToCart("W002", "W003");
        // Adding W002 and W003 together must show a total of HK$680.00.
        waitUntil("two new wines and their total", () -> screen().contains("Bodega Alta Sierra") && screen().contains("HK$680.00"));
    }

    @Test
    public void withNoOrderYetTheEmptyCartLeadsToTheWines() {
        // Signed in with nothing added, the cart tab shows the no-order view, whose link switches
        // to the catalog tab.
        signIn("hk");
        catalog = launch(CatalogActivity_.class);
        click(catalog, R.id.cart_tab);
        waitUntil("the no-order view", () -> catalog.findViewById(R.id.no_order).isShown());
        click(catalog, R.id.see_wine_list);
        assertTrue(((RadioButton) catalog.findViewById(R.id.catalog_tab)).isChecked());
    }

    @Test
    public void increaseStopsAtTheStockAndWinesNowShortAreNamedInADialog() {
        openCart("hk", true, "W012", "W012");
        int dialogs = ShadowDialog.getShownDialogs().size();
        // At the stock limit, pressing increase must open no dialog at all, progress dialog
        // included.
        row("Napa Crest Reserve", R.id.increase).performClick();
        assertEquals("no request, no progress", dialogs, ShadowDialog.getShownDialogs().size());
        assertNull(lastDialog());

        // Stock drops to 1 and the items are fetched again; leaving the cart tab and returning
        // makes it recheck and name the short wine in an Out of stock dialog.
        server.stock.put("hk/W012", 1);
        AppTest.<BxoItemListing>await(cb -> BXOAppAPIManager.getInstance().fetchItems(AppShared.getStoreId(), cb));
        click(catalog, R.id.catalog_tab);
        click(catalog, R.id.cart_tab);
        waitUntil("the out-of-stock dialog", () -> lastDialog() != null);
        assertEquals("Out of stock", String.valueOf(shadowOf(lastDialog()).getTitle()));
        assertTrue(message(lastDialog()), message(lastDialog()).contains("Napa Crest Reserve"));

        // Decreasing to the one bottle left must not raise a second such dialog.
        row("Napa Crest Reserve", R.id.decrease).performClick();
        waitUntil("one bottle left", () -> screen().contains("1 x HK$880"));
        assertEquals("one dialog", 1, ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog && "Out of stock".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))).count());
    }

    @Test
    public void outsideOperatingHoursTheBannerShowsAndCheckoutLeadsBackToTheWines() {
        openCart("hk", true, "W001");
        // The store is closed after the cart has opened, so the test switches tabs away and back
        // to refresh the cart tab.
        closeTheStore();
        click(catalog, R.id.catalog_tab);
        click(catalog, R.id.cart_tab);
        waitUntil("the banner", () -> catalog.findViewById(R.id.operating_hours).getVisibility() == View.VISIBLE);
        assertEquals("See wines", ((TextView) catalog.findViewById(R.id.checkout)).getText().toString());

        click(catalog, R.id.checkout);
        assertTrue(((RadioButton) catalog.findViewById(R.id.catalog_tab)).isChecked());
    }

    /** Opening and closing times that put now (but for the first second of the day) after hours. */
    private static void closeTheStore() {
        // Weekday and weekend hours both open at 00:00:00 and close one second later, so any time
        // from 00:00:01 on falls after hours.
        AppShared.getStore().openTime = AppShared.getStore().weekendOpenTime = "00:00:00";
        AppShared.getStore().closeTime = AppShared.getStore().weekendCloseTime = "00:00:01";
    }
}
