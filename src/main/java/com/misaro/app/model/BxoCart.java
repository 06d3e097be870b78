/*
 * Cart as returned in JSON: an id, a list of items and money totals. Two nullable parts come with
 * it: a coupon read from the detail key and delivery info read from the delivery key.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import javax.annotation.Nullable;

public class BxoCart {
    @Expose
    @SerializedName("cart_id")
    public String cartId;
    @Expose
    public List<CartItem> items;
    @Expose
    public BxoCartTotals totals;
    @Expose
    @SerializedName("detail")
    @Nullable
    public CartCoupon coupon;
    @Expose
    @SerializedName("delivery")
    @Nullable
    public DeliveryInfo deliveryNote;
}
