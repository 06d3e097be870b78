/*
 * Groups an order's shipping and billing addresses as two Realm links to RealmAddress, either of
 * which stays null until set.
 */
package com.misaro.app.model.task;

import io.realm.RealmObject;

public class RealmOrderAddresses extends RealmObject {

    /**
     * Realm requires this public no-argument constructor to create instances.
     */
    public RealmOrderAddresses() {
    }

    private RealmAddress shippingAddress;
    private RealmAddress billingAddress;

    public RealmAddress getShippingAddress() {
        return shippingAddress;
    }

    public void setShippingAddress(RealmAddress shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public RealmAddress getBillingAddress() {
        return billingAddress;
    }

    public void setBillingAddress(RealmAddress billingAddress) {
        this.billingAddress = billingAddress;
    }
}
