/*
 * Places orders on the back-end replacement and follows them on the cart tab's tracking page. Each
 * server.advanceDelivery moves an order one status on, and nextPoll runs the main looper 10 s
 * forward so the page asks the back end again. The tests then wait for the view the new status
 * shows. There are three tests: the Hong Kong map tracking, the Shanghai China map tracking, and
 * the courier number of a long delivery, which also appears in the order history.
 */
package com.misaro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.misaro.app.model.task.RealmOrderHistoryItem;
import com.misaro.app.ui.fragment.ChinaTrackingFragment;
import com.misaro.app.ui.fragment.LongDeliveryTrackingFragment;
import com.misaro.app.ui.fragment.TrackingFragment;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

public class TrackingTest extends OrderJobTest {

    /** The next poll of the order, 10 s on. */
    private static void nextPoll() {
        // Only the main looper's clock moves; the test thread itself does not wait 10 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    private static boolean shown(Fragment page, int id) {
        return page.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static long polls(int order) {
        // Counts the requests whose path ends with this order's history path. The first test uses
        // the count to prove that polling stops once the order is delivered.
        return server.calls.stream().filter(c -> c.endsWith("/order/history/" + order)).count();
    }

    @Test
    public void deliveryIsFollowedOnTheMapFromReceivedToDelivered() throws Exception {
        AppShared.playServiceAvailable = true;
        signIn("hk");
        int order = placeOrder("W001");
        // The notification link carries the order id, so the catalog opened from StarterActivity
        // lands on the cart tab, as asserted below.
        StarterActivity starter = launch(IntentUtils.getNotifcationIntent(context(), "misaro://tracking?order_id=" + order), StarterActivity.class);
        waitUntil("enter", () -> starter.findViewById(R.id.enter).getVisibility() == View.VISIBLE);
        click(starter, R.id.enter);
        CatalogActivity_ activity = follow(starter);
        assertEquals(R.id.cart_tab, ((RadioGroup) activity.findViewById(R.id.tab_switcher)).getCheckedRadioButtonId());
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        idle();
        Fragment tracking = cartPage(activity, TrackingFragment.class);
        assertEquals(TrackingFragment.class, tracking.getClass());
        waitUntil("received", () -> shown(tracking, R.id.received));
        // Each advance goes with one poll: received, then preparing, then on the way, then
        // delivered.
        server.advanceDelivery(order);
        nextPoll();
        waitUntil("preparing", () -> shown(tracking, R.id.processing));
        server.advanceDelivery(order);
        nextPoll();
        // the driver leaves the store, 0.97 km by road from the customer: 2 min at 25 km/h
        waitUntil("on the way", () -> visibleTexts(tracking.getView()).contains("Arriving in about 2 min"));
        assertTrue(shown(tracking, R.id.tracking_pager));
        // The arrival time comes from a distance-matrix request made to the back end.
        assertTrue(server.calls.contains("GET /maps/api/distancematrix/json"));
        server.advanceDelivery(order);
        nextPoll();
        waitUntil("delivered", () -> shown(tracking, R.id.delivered));
        // Two more polls after delivery must add no request for this order.
        long polled = polls(order);
        nextPoll();
        nextPoll();
        assertEquals(polled, polls(order));
    }

    @Test
    public void orderOnTheWayOpensTheCartOnTheChinaMap() {
        signIn("sh");
        int order = placeOrder("W001");
        // the customer's flat is in Shanghai, 700 m from the store: 84 s at 30 km/h
        server.lastOrder(EMAIL).address.getAsJsonObject("bxo_address_attributes").addProperty("latlng", "31.2367,121.4737");
        server.advanceDelivery(order);
        server.advanceDelivery(order);
        CatalogActivity_ activity = launch(CatalogActivity_.class);
        // The test waits for the stored history to reach status 2, after the two advances, before
        // the cart tab is opened.
        waitUntil("history refreshed", () -> RealmOrderHistoryItem.getItemByOrderId(order).getTask().getStatus() == 2);
        click(activity, R.id.cart_tab);
        // When an order is on its way, the cart tab opens on page 2.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        Fragment tracking = cartPage(activity, ChinaTrackingFragment.class);
        waitUntil("on the way", () -> visibleTexts(tracking.getView()).contains("Arriving in about 1 min"));
    }

    @Test
    public void longDeliveryShowsTheCourierNumberOnceShipped() throws Exception {
        signIn("cn");
        int order = placeOrder("W001");
        CatalogActivity_ activity = openCartPage(2);
        Fragment tracking = cartPage(activity, LongDeliveryTrackingFragment.class);
        waitUntil("received", () -> visibleTexts(tracking.getView()).contains("We have received your order and will ship it soon."));
        server.advanceDelivery(order);
        server.advanceDelivery(order);
        // back to the page after a look at the cart
        ViewPager pager = activity.findViewById(R.id.pager);
        // Going to page 1 and back to page 2 refreshes the tracking page, as a customer would by
        // leaving it and coming back.
        pager.setCurrentItem(1);
        idle();
        pager.setCurrentItem(2);
        waitUntil("shipped", () -> visibleTexts(tracking.getView()).contains("Your order is on its way"));
        // The number is "SF" followed by 700000000 plus the order id. For order 5 that is
        // SF700000005.
        assertTrue(visibleTexts(tracking.getView()).toString().contains("Tracking number: SF" + (700000000 + order)));
        // the order's details in the history name the courier and the number
        pager.setCurrentItem(0);
        idle();
        ListView history = historyRows(activity);
        waitUntil("history", () -> history.getChildCount() > 0);
        // The first history row is clicked; follow then opens the order's details screen.
        history.performItemClick(history.getChildAt(0), 0, 0);
        HistoryDetailsActivity_ details = follow(activity);
        assertTrue(visibleTexts(details).containsAll(List.of("SF Express", "SF" + (700000000 + order))));
    }
}
