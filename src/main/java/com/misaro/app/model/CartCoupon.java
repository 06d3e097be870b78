/*
 * Coupon details from the cart's detail key. Title, message, description and tip each come in
 * three language variants chosen by key suffix: no suffix maps to the EN fields, and _cn and _jp
 * map to their own. percentageDiscount, code and name have no @SerializedName, so their JSON keys
 * must match the field names exactly, for example percentageDiscount rather than
 * percentage_discount.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartCoupon {
    @Expose
    @SerializedName("currency")
    public String currency;
    @Expose
    @SerializedName("title")
    public String titleEN;
    @Expose
    @SerializedName("message")
    public String messageEN;
    @Expose
    @SerializedName("description")
    public String descriptionEN;
    @Expose
    @SerializedName("title_cn")
    public String titleCN;
    @Expose
    @SerializedName("message_cn")
    public String messageCN;
    @Expose
    @SerializedName("description_cn")
    public String descriptionCN;
    @Expose
    @SerializedName("title_jp")
    public String titleJP;
    @Expose
    @SerializedName("message_jp")
    public String messageJP;
    @Expose
    @SerializedName("description_jp")
    public String descriptionJP;
    @Expose
    @SerializedName("amount_threshold")
    public float amountThreshold;
    /**
     * Read from the already_used key.
     */
    @Expose
    @SerializedName("already_used")
    public boolean used;
    @Expose
    @SerializedName("amount_discount")
    public float amountDiscount;
    @Expose
    public float percentageDiscount;
    @Expose
    public String code;
    @Expose
    public String name;
    @Expose
    @SerializedName("tip")
    public String tipEN;
    @Expose
    @SerializedName("tip_cn")
    public String tipCN;
    @Expose
    @SerializedName("tip_jp")
    public String tipJP;
}
