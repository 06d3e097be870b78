/*
 * Walks the checkout page from a prepared cart: address choice, payment method, the age question,
 * the order note and a cash-on-delivery order. Each test opens a cart through ShopTest's openCart
 * and moves to checkout. It then taps the catalog activity and asserts on toasts, dialogs, the
 * server's call log and the order the server stored. The note screen runs as a separate activity
 * whose result is handed back by hand in writeNote. The final test follows the order through two
 * delivery steps to the tracking page.
 */
package com.misaro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.misaro.app.model.BxoItemListing;
import com.misaro.app.network.OrderAPIManager;
import com.misaro.app.utils.AnalyticsUtils;
import com.misaro.app.utils.LibFile;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.StoreServer;

/** Check out (address, payment, note, age) and pay cash on delivery. */
public class CheckoutTest extends ShopTest {

    private boolean shippingSent() {
        // The server records each call as text, so any call ending in the shipping path means an
        // order submission got past the client checks.
        return server.calls.stream().anyMatch(call -> call.endsWith("/orderprocessing/shipping-information"));
    }

    /** The note screen the checkout page opened, filled in and saved. */
    private void writeNote(String note) {
        // The checkout page starts the note screen for a result, so the test launches that intent
        // itself and returns the screen's result code and intent to the caller.
        Intent started = startedForResult();
        CommentActivity screen = launch(started, CommentActivity.class);
        type(screen, R.id.comment, note);
        click(screen, R.id.done);
        answer(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void addressesOfAnotherCityAreNotOfferedAndSubmitAsksForOne() {
        openCart("sh", true, "W001");
        checkout();
        // An address on Harcourt Road is not offered in the sh store, so submit has no address to
        // use.
        assertFalse(screen(), screen().contains("Harcourt Road"));
        click(catalog, R.id.payment_cash);
        click(catalog, R.id.submit);
        assertEquals("Please choose a delivery address", ShadowToast.getTextOfLatestToast());
        assertFalse(shippingSent());
    }

    @Test
    public void submitAsksForAPaymentMethodThenTheAgeAndAnEmptyNoteDeletesTheNote() {
        openCart("hk", true, "W001");
        checkout();
        // The string before the value is the assertion message and explains why the WeChat option
        // is hidden in hk.
        assertEquals("WeChat Pay is for China", View.GONE, catalog.findViewById(R.id.payment_wechat).getVisibility());
        click(catalog, R.id.submit);
        assertEquals("Please choose a payment method", ShadowToast.getTextOfLatestToast());

        click(catalog, R.id.payment_card);
        click(catalog, R.id.submit);
        AlertDialog age = lastDialog();
        assertEquals("You must be of legal drinking age to order. Do you confirm?", message(age));
        // Declining the age question must stop the order: no shipping call is made and the consent
        // is not stored.
        age.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(shippingSent());
        assertFalse(LibFile.getInstance(context()).isAgeAgreed());

        click(catalog, R.id.add_note);
        writeNote("Ring twice");
        assertTrue(screen(), screen().contains("Ring twice"));
        click(catalog, R.id.comment);
        // Saving an empty note removes it, and the row goes back to its "Add a note" prompt.
        writeNote("");
        assertFalse(screen(), screen().contains("Ring twice"));
        assertTrue(screen(), screen().contains("Add a note"));
    }

    @Test
    public void withoutAnAddressCheckoutOpensTheEditorAndCashOnDeliveryPlacesTheOrderThereWithTheNote() {
        openCart("hk", false, "W001", "W006");
        click(catalog, R.id.checkout);
        // With no saved address, checkout opens the address editor, marked as coming from
        // checkout.
        Intent started = shadowOf(catalog).getNextStartedActivity();
        assertEquals(AnalyticsUtils.FROM_CHECKOUT, started.getStringExtra("address_created_from"));
        // The catalog is paused while the editor is in front and resumed after it finishes, so the
        // checkout page sees the new address.
        controller.pause();
        EditAddressActivity editor = launch(started, EditAddressActivity.class);
        click(editor, R.id.one_line_address);
        type(editor, R.id.manual_address, "Flat 7B, 31 Robinson Road, Mid-Levels");
        click(editor, R.id.done_button);
        click(editor, R.id.done_button);
        waitUntil("the address saved", editor::isFinishing);
        controller.resume();
        waitUntil("the checkout page", () -> screen().contains("Flat 7B, 31 Robinson Road, Mid-Levels"));
        click(catalog, R.id.add_note);
        writeNote("Ring twice");
        click(catalog, R.id.payment_cash);
        click(catalog, R.id.submit);
        // The positive button confirms the age question, after which the order is sent.
        lastDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil("the order", () -> server.lastOrder(EMAIL) != null);
        StoreServer.Order order = server.lastOrder(EMAIL);
        assertEquals("cashondelivery", order.paymentMethod);
        assertEquals("processing", order.status);
        assertEquals("Ring twice", order.note);
        assertEquals(600, order.grandTotal, 0.001);
        assertEquals("Flat 7B, 31 Robinson Road, Mid-Levels", order.address.getAsJsonObject("bxo_address_attributes").get("address_one_line").getAsString());
        // Placing the order takes stock from the store, so the server's W001 stock after the order
        // is checked.
        assertEquals(23, server.stockOf("hk", "W001"));
        waitUntil("the order complete view", () -> screen().contains("Thank you for your order!"));
        assertEquals("Track order", ((TextView) catalog.findViewById(R.id.submit)).getText().toString());
        assertTrue(LibFile.getInstance(context()).isAgeAgreed());

        // Two delivery steps move the order far enough that the cart tab opens on the tracking
        // page.
        server.advanceDelivery(order.id);
        server.advanceDelivery(order.id);
        // The history fetch is awaited so the app knows of the advanced order before the tabs are
        // switched.
        AppTest.<BxoItemListing>await(cb -> OrderAPIManager.getInstance().fetchOrderHistory(cb));
        // Switching away from the cart tab and back makes the cart page pick its page again.
        click(catalog, R.id.catalog_tab);
        click(catalog, R.id.cart_tab);
        assertEquals("an order on its way opens the tracking page", 2, ((ViewPager) catalog.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(server.cart(EMAIL).lines.isEmpty());
    }
}
