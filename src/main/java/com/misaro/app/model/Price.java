/*
 * Gson-mapped price entry: a special flag, the original and current price, an image and the
 * original stock. The stock defaults to 0 when the key is absent.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Price {
    @Expose
    @SerializedName("is_special")
    public boolean isSpecial = false;
    @SerializedName("original_price")
    @Expose
    public float originalPrice;
    @Expose
    public float price;
    @Expose
    public String image;
    @SerializedName("original_stock")
    @Expose
    public int originalStock = 0;
}
