/*
 * Accessors for an order's currency, status, totals and product list. Unlike the other interfaces
 * here, the count and prices are primitives, so they default to zero and cannot be null.
 * productCount is stored separately and is not derived from the list size.
 */
package io.realm;

import com.misaro.app.model.task.RealmOrderedProduct;

public interface com_misaro_app_model_task_RealmTaskOrderRealmProxyInterface {
    public String realmGet$currency();
    public int realmGet$productCount();
    /**
     * On a managed object the returned RealmList is live and reflects changes to the stored list.
     */
    public RealmList<RealmOrderedProduct> realmGet$products();
    public String realmGet$status();
    public float realmGet$totalPrice();
    public float realmGet$totalPriceBeforeDiscount();
    public void realmSet$currency(String value);
    public void realmSet$productCount(int value);
    public void realmSet$products(RealmList<RealmOrderedProduct> value);
    public void realmSet$status(String value);
    public void realmSet$totalPrice(float value);
    public void realmSet$totalPriceBeforeDiscount(float value);
}
