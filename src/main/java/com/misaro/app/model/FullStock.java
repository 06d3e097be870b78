/*
 * Stock state of one product: its id, a quantity, and in_stock as an int rather than a boolean.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FullStock {

    @Expose
    @SerializedName("product_id")
    public String productId;
    @Expose
    @SerializedName("qty")
    public int quantity;
    @Expose
    @SerializedName("in_stock")
    public int inStock;
}
