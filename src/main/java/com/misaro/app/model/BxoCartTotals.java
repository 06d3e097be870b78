/*
 * Cart money totals held as primitive doubles, so a key missing from the JSON leaves its field at
 * 0.0 rather than null.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BxoCartTotals {
    @Expose
    public double subtotal;
    @Expose
    @SerializedName("discount_amount")
    public double discountAmount;
    @Expose
    @SerializedName("shipping_amount")
    public double shippingAmount;
    @Expose
    @SerializedName("grand_total")
    public double grandTotal;
}
