/*
 * Gson-mapped stock numbers for a product: original, current and special total stock, plus an
 * in-stock flag. Absent numbers read as 0 and the flag as false.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductStock {

    @SerializedName("origin_stock")
    @Expose
    public int originalStock;
    @Expose
    @SerializedName("current_stock")
    public int currentStock;
    @Expose
    @SerializedName("is_in_stock")
    public boolean inStock;
    @Expose
    @SerializedName("special_total_stock")
    public int specialTotalStock;

}
