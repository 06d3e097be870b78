package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

// Product stock data
public class Stock {
    /**
     * Missing counts deserialize as 0, so an absent value reads as zero stock.
     */
    @Expose
    @SerializedName("is_in_stock")
    public boolean inStock;

    @Expose
    @SerializedName("current_stock")
    public int quantity;

    @Expose
    @SerializedName("origin_stock")
    public int originalStock;       // total original stock of product

    @Expose
    @SerializedName("special_total_stock")
    public int specialTotalStock;   // Only for promotion product.
}
