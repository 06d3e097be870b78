/*
 * Gson-mapped order line: product id, price, name, quantity, sku and a nested attributes object,
 * plus flat copies of the same attribute keys. It is Serializable, with one transient
 * back-reference.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductInfo implements Serializable{
    public static final long serialVersionUID = 1L;
    /**
     * transient, so both Java serialization and Gson skip it; it is lost on serialization and must
     * be set again afterwards.
     */
    public transient HistoryEntry historyEntry;

    @SerializedName("product_id")
    @Expose
    public int productId;
    @SerializedName("product_price")
    @Expose
    public float productPrice;
    @SerializedName("product_name")
    @Expose
    public String productName;
    @SerializedName("product_qty")
    @Expose
    public int productQty;
    @SerializedName("product_sku")
    @Expose
    public String productSku;



    /**
     * Uses the same keys as the flat fields below, but nested under product_attrs.
     */
    @SerializedName("product_attrs")
    @Expose
    public ProductAttributes productAttrs;

    //*** There are primitive items.
    @SerializedName("wine_line1")
    public String wineLine1;

    @SerializedName("wine_line2")
    public String wineLine2;

    @SerializedName("wine_line3")
    public String wineLine3;

    @SerializedName("wine_image")
    public String wineImage;

    @SerializedName("wine_image_small")
    public String wineImageSmall;

    @SerializedName("description")
    public String description;

    @SerializedName("short_description")
    public String shortDescription;

    @SerializedName("image")
    public String image;

    @SerializedName("thumbnail")
    public String thumbnail;

    @SerializedName("small_image")
    public String smallImage;
}
