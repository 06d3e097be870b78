/*
 * Checks the order history on the first page of the cart tab. One cash-on-delivery order and one
 * card order left unpaid must be listed newest first. A row's details must show the wine, total,
 * address and payment method, and the problem button must start a dial intent with the store's
 * number.
 */
package com.misaro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.misaro.app.model.CardData;
import com.misaro.app.model.LastOrder;
import com.misaro.app.model.RAddress;
import com.misaro.app.network.CartAPIManager;
import com.misaro.app.network.OrderAPIManager;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

public class OrderHistoryTest extends OrderJobTest {
    @Test
    public void historyListsOrdersNewestFirstAndDetailsCallTheStore() throws Exception {
        signIn("hk");
        // The older order, paid cash on delivery.
        placeOrder("W001", "W006");
        // then one by card, not paid yet
        addToCart("W010");
        // The card order is made through the order manager's calls with no payment completed, so
        // it stays unpaid.
        String addressId = String.valueOf(RAddress.getAll().get(0).getId());
        AppTest.<JSONObject>await(cb -> OrderAPIManager.getInstance().setShippingAddress(addressId, cb));
        AppTest.<CardData>await(cb -> OrderAPIManager.getInstance().paymentCardInit("", cb));
        AppTest.<LastOrder>await(cb -> CartAPIManager.getInstance().getLastOrder(cb));

        CatalogActivity_ activity = openCartPage(0);
        ListView list = historyRows(activity);
        // The adapter is null until the history has loaded, so the wait checks it first.
        waitUntil("three history rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        List<String> texts = visibleTexts(list);
        // indexOf gives -1 for a missing text and would pass this ordering check; the containsAll
        // on the next line catches that case.
        assertTrue(texts.toString(), texts.indexOf("Maison Aubert Brut") < texts.indexOf("Chateau Belle-Rive"));
        assertTrue(texts.toString(), texts.containsAll(List.of("Maison Aubert Brut", "1 x HK$520", "HK$520", "HK$600")));

        // Row 0 is the newest order, the card order for W010.
        list.performItemClick(list.getChildAt(0), 0, 0);
        HistoryDetailsActivity_ details = follow(activity);
        List<String> shown = visibleTexts(details);
        assertTrue(shown.toString(), shown.containsAll(List.of("Maison Aubert Brut", "HK$520",
                "18 Harcourt Road, Admiralty, Hong Kong", "Credit card")));
        // Registers an app for exactly this dial intent, so the intent the problem button starts
        // has a handler.
        installHandler(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:%2B85230000000")));
        click(details, R.id.problem_click);
        Intent dial = shadowOf(details).getNextStartedActivity();
        // Uri equality compares the parsed strings, so the encoded form must match exactly.
        assertEquals(Uri.parse("tel:%2B85230000000"), dial.getData());
    }
}
