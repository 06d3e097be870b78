/*
 * Gson-mapped order summary with a product count, the total price before and after discount, a
 * currency code and the ordered products. It is Serializable, so Java serialization can write it
 * as a whole.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderInfo implements Serializable {
    @SerializedName("product_count")
    @Expose
    public int productCount;
    @SerializedName("total_price")
    @Expose
    public float totalPrice;
    @SerializedName("total_price_before_discount")
    @Expose
    public float totalPriceBeforeDiscount;
    @SerializedName("currency")
    @Expose
    public String currency = "";
    @SerializedName("products")
    @Expose
    public List<ProductInfo> productlist;
    public static final long serialVersionUID = 1L;

}
