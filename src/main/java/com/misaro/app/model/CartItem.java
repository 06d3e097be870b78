/*
 * One line of a BxoCart. qty is an Integer that stays null when absent, while price is a primitive
 * double that defaults to 0.0.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

public class CartItem {
    @Expose
    @SerializedName("item_id")
    public String itemId;
    @Expose
    public String sku;
    @Expose
    public Integer qty;
    @Expose
    public String name;
    @Expose
    public double price;
    @Expose
    @SerializedName("product_type")
    public String productType;
    @Expose
    @SerializedName("quote_id")
    public String quoteId;
    /**
     * Same wine_line keys as in Attributes, but these fields have no default, so they stay null
     * when the keys are absent.
     */
    @Expose
    @Nullable
    @SerializedName("wine_line1")
    public String yearWineLine1;
    @Expose
    @Nullable
    @SerializedName("wine_line2")
    public String nameWineLine2;
    @Expose
    @Nullable
    @SerializedName("wine_line3")
    public String varietyWineLine3;
}
