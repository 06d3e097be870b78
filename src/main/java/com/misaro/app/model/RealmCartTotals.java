/*
 * Realm row of cart totals; all four floats have setters, and only grandTotal has a getter.
 */
package com.misaro.app.model;

import io.realm.RealmObject;

/**
 * Totals of the stored cart, narrowed to float from BxoCartTotals by CartAPIManager.
 */
public class RealmCartTotals extends RealmObject {
    /**
     * float keeps about seven significant digits, so for example 123456.78 is stored as
     * 123456.78125.
     */
    private float grandTotal;
    private float subtotal;
    private float discountAmount;
    private float shippingAmount;

    public float getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(float grandTotal) {
        this.grandTotal = grandTotal;
    }

    public void setSubtotal(float subtotal) {
        this.subtotal = subtotal;
    }

    public void setDiscountAmount(float discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setShippingAmount(float shippingAmount) {
        this.shippingAmount = shippingAmount;
    }
}
