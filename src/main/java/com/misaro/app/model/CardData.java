/*
 * Payment data that can be passed as Serializable, with serialVersionUID fixed at 1. The fields
 * carry @SerializedName but no @Expose, so an expose-only Gson would skip them.
 */
package com.misaro.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CardData implements Serializable {
    public static final long serialVersionUID = 1L;
    @SerializedName("currency")
    public String currency;
    @SerializedName("items")
    public ArrayList<CheckoutItems> alCheckoutItems;
    @SerializedName("amount")
    public float amount;
    @SerializedName("order_id")
    public int orderId;
}
