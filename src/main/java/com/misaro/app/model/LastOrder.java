/*
 * Pairs a cart, decoded from the cart key, with an order summary given as an OrderHistoryItem.
 */
package com.misaro.app.model;

import com.misaro.app.model.task.OrderHistoryItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LastOrder {
    @Expose
    @SerializedName("cart")
    public LastOrderCart lastOrderCart;
    @Expose
    public OrderHistoryItem summary;

}
