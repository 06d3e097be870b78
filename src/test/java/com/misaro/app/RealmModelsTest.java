/*
 * Checks the static Realm queries on order history and on the cart. It covers which stored order
 * counts as last, trackable or long-delivery, what points are reported, that a cart with the same
 * key is overwritten, and that logout empties both.
 */
package com.misaro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.misaro.app.model.RealmCart;
import com.misaro.app.model.RealmCartItem;
import com.misaro.app.model.RealmCartTotals;
import com.misaro.app.model.task.RealmDeliveryTask;
import com.misaro.app.model.task.RealmOrderHistoryItem;
import com.misaro.app.model.task.RealmOrderedProduct;
import com.misaro.app.model.task.RealmTaskOrder;

import org.junit.Test;

import io.realm.Realm;
import io.realm.RealmList;

/** The static queries of the Realm models that the cart, history and tracking screens rest on. */
public class RealmModelsTest extends AppTest {

    /**
     * Builds an unmanaged history item whose order has one product per star count. A delivery task
     * is attached only when longDelivery is not null, so order(3, "pending", null, 4) has no task.
     */
    private static RealmOrderHistoryItem order(int id, String status, Boolean longDelivery, int... stars) {
        RealmOrderHistoryItem item = new RealmOrderHistoryItem();
        item.setOrderId(id);
        RealmTaskOrder order = new RealmTaskOrder();
        order.setStatus(status);
        RealmList<RealmOrderedProduct> products = new RealmList<>();
        for (int star : stars) {
            RealmOrderedProduct product = new RealmOrderedProduct();
            product.setNumStars(star);
            products.add(product);
        }
        order.setProducts(products);
        item.setOrder(order);
        if (longDelivery != null) {
            RealmDeliveryTask task = new RealmDeliveryTask();
            task.setLongDelivery(longDelivery);
            item.setTask(task);
        }
        return item;
    }

    @Test
    public void lastOrdersSkipFinishedOnesAndTakeTheNewestTrackable() {
        // With nothing stored, the last order is null and the points are 0.
        assertNull(RealmOrderHistoryItem.getLastOrderItem());
        assertEquals(0, RealmOrderHistoryItem.getOrderPoints());
        Realm.getDefaultInstance().executeTransaction(realm -> {
            realm.insertOrUpdate(order(1, "processing", true, 1));
            realm.insertOrUpdate(order(2, "pending", false, 2, 3));
            realm.insertOrUpdate(order(3, "pending", null, 4));
            realm.insertOrUpdate(order(4, "complete", true, 5));
            realm.insertOrUpdate(order(5, "closed", false, 6));
        });
        // Orders 4 and 5 are complete and closed, so the newest remaining id is 3. The 4 points
        // match the stars of its single product.
        assertEquals(3, (int) RealmOrderHistoryItem.getLastOrderItem().getOrderId());
        assertEquals(4, RealmOrderHistoryItem.getOrderPoints());
        // Order 3 has no delivery task and is passed over for tracking, which leaves order 2. Only
        // order 1 is both unfinished and long-delivery.
        assertEquals(2, (int) RealmOrderHistoryItem.getLastTrackableOrderItem().getOrderId());
        assertEquals(1, (int) RealmOrderHistoryItem.getLastTrackableLongDeliveryOrderItem().getOrderId());
        assertEquals("pending", RealmOrderHistoryItem.getItemByOrderId(2).getOrder().getStatus());

        // logout deletes the history items, so the lookup by id finds nothing.
        RealmOrderHistoryItem.logout();
        assertNull(RealmOrderHistoryItem.getItemByOrderId(2));
    }

    @Test
    public void cartIsReplacedByItsKeyAndClearedOnLogout() {
        Realm realm = Realm.getDefaultInstance();
        // Two carts with the same key cart-1 are written in turn. copyToRealmOrUpdate replaces the
        // first, so one row remains and its total is the second one, 95.5.
        for (float total : new float[]{120f, 95.5f}) {
            RealmCart cart = new RealmCart();
            cart.setCartUUID("cart-1");
            RealmCartTotals totals = new RealmCartTotals();
            totals.setGrandTotal(total);
            cart.setTotals(totals);
            RealmList<RealmCartItem> items = new RealmList<>();
            items.add(new RealmCartItem());
            cart.setItems(items);
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(cart));
        }
        assertEquals(1, realm.where(RealmCart.class).findAll().size());
        assertEquals(95.5f, RealmCart.getTotalPrice(), 0.001f);

        RealmCart.logout();
        // After logout the total falls back to 0, and the cart items are gone as well.
        assertEquals(0f, RealmCart.getTotalPrice(), 0f);
        assertEquals(0, realm.where(RealmCartItem.class).findAll().size());
    }
}
