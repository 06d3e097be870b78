/*
 * Describes a delivery option; price stays -1 and the strings stay empty when the JSON omits them.
 */
package com.misaro.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeliveryInfo implements Serializable {
    @SerializedName("title")
    public String title = "";
    @SerializedName("price")
    public float price = -1;
    @SerializedName("desc")
    public String description = "";
}
