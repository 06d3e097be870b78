/*
 * Gson-mapped catalogue product: wine display lines and images, HTML, CSS and JS content, a price
 * with an optional special price and its date range, category ids, a gallery and stock info.
 * @Nullable marks the fields that callers should expect to be null.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import javax.annotation.Nullable;

public class Product {
    @SerializedName("wine_line1")
    @Expose
    @Nullable
    public String yearWineLine1;

    @SerializedName("wine_line2")
    @Expose
    @Nullable
    public String nameWineLine2;

    @SerializedName("wine_line3")
    @Expose
    @Nullable
    public String varietyWineLine3;

    @SerializedName("wine_image")
    @Expose
    @Nullable
    public String wineImage;
    @SerializedName("wine_image_small")
    @Expose
    @Nullable
    public String smallImage;

    @SerializedName("product_detail_image")
    @Expose
    @Nullable
    public String productDetailImage;

    @SerializedName("product_tag")
    @Expose
    @Nullable
    public String productTag;

    /**
     * Kept as a string with the default "0", so a missing key gives "0" rather than null; callers
     * have to parse it to get a number.
     */
    @SerializedName("num_stars")
    @Expose
    @Nullable
    public String numStars = "0";


    @Expose
    @Nullable
    public String css;
    @Expose
    @Nullable
    public String html;
    @Expose
    @Nullable
    public String js;

    @SerializedName("special_image")
    @Expose
    @Nullable
    public String specialImage;

    @SerializedName("id")
    @Expose
    public String wineId;

    @SerializedName("category_ids")
    @Expose
    public List<Integer> categoryIds;

    @Expose
    public String name;

    @Expose
    @Nullable
    public String image;

    @Expose
    public int status;

    /**
     * Gson parses these Date values with the date format of the Gson instance in use, and a string
     * that does not match makes parsing fail.
     */
    @SerializedName("special_to_date")
    @Expose
    @Nullable
    public Date specialToDate;

    @SerializedName("special_from_date")
    @Expose
    @Nullable
    public Date specialFromDate;

    @Expose
    public double price;

    /**
     * A primitive double, so an absent special_price reads as 0.0 and can't be told apart from a
     * real zero.
     */
    @SerializedName("special_price")
    @Expose
    public double specialPrice;

    /**
     * A boxed Integer, unlike the other numbers, so an absent list_order stays null instead of
     * becoming 0.
     */
    @SerializedName("list_order")
    @Expose
    public Integer listOrder;


    @Expose
    public Gallery gallery;

    @Expose
    public String sku;

    @SerializedName("is_special")
    @Expose
    public boolean isSpecial;

    /**
     * Held as an int, not a boolean, so the JSON must send a number such as 0 or 1; Gson will not
     * read true or false into an int.
     */
    @Expose
    @SerializedName("hide_add_to_cart_button")
    public int hideAddButton;

    @Expose
    @SerializedName("stock_info")
    public ProductStock stock;

    @SerializedName("updated_at")
    public Date updatedAt;
}
