/*
 * One listing entry whose type string sits beside two nullable payloads, product and banner; a key
 * absent from the JSON leaves that payload null. listOrder is an Integer, so it can also be null.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import javax.annotation.Nullable;

public class BxoItem {
    @Expose
    @SerializedName("category_ids")
    public List<Integer> categoryIds;
    @Expose
    @SerializedName("list_order")
    public Integer listOrder;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @Nullable
    public Product product;
    @Expose
    @Nullable
    public Banner banner;
    @Expose
    @SerializedName("sku")
    public String sku;
}
