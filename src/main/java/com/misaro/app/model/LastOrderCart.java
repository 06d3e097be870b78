/*
 * Holds a cart id and its contents as a BxoCart, read from the cart_id and cart_data keys of the
 * JSON cart object.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LastOrderCart {
    /*"cart": {
        "cart_id": "-",
                    "cart_data": { -- shopping cart object}
        }
        */
    @Expose
    @SerializedName("cart_id")
    public String cartId;
    @Expose
    @SerializedName("cart_data")
    public BxoCart cart;
}
