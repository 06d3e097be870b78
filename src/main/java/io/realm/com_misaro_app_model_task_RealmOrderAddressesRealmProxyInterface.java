/*
 * Accessors for an order's billing and shipping addresses, each held as a reference to a separate
 * address object.
 */
package io.realm;

import com.misaro.app.model.task.RealmAddress;

public interface com_misaro_app_model_task_RealmOrderAddressesRealmProxyInterface {
    public RealmAddress realmGet$billingAddress();
    public RealmAddress realmGet$shippingAddress();
    public void realmSet$billingAddress(RealmAddress value);
    public void realmSet$shippingAddress(RealmAddress value);
}
