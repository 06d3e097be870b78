/*
 * Describes one product line of an order as Gson reads it from JSON, plus a link to an
 * OrderHistoryItem.
 */
package com.misaro.app.model.task;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderedProduct implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * This field is transient, so both Gson and Java serialization skip it, and after either kind
     * of read it is null until code sets it again.
     */
    public transient OrderHistoryItem historyEntry;

    @Expose
    @SerializedName( "product_id" )
    public int productId;

    @Expose
    @SerializedName( "product_sku" )
    public String productSku;

    @Expose
    @SerializedName( "product_name" )
    public String productName;

    @SerializedName( "description" )
    public String description;

    @SerializedName( "short_description" )
    public String shortDescription;

    @Expose
    @SerializedName( "product_qty" )
    public int productQty;

    /**
     * Boxed, so a missing num_stars stays null instead of 0.
     */
    @Expose
    @SerializedName( "num_stars" )
    public Integer numStars;

    @Expose
    public String image;

    @Expose
    @SerializedName( "product_price" )
    public float productPrice;

    @SerializedName( "small_image" )
    public String smallImage;

    @SerializedName( "thumbnail" )
    public String thumbnail;

    @SerializedName( "wine_image" )
    public String wineImage;

    @SerializedName( "wine_line1" )
    public String wineLine1;

    @SerializedName( "wine_line2" )
    public String wineLine2;

    @SerializedName( "wine_line3" )
    public String wineLine3;

    @SerializedName( "wine_image_small" )
    public String wineImageSmall;
}
