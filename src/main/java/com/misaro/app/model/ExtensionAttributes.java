/*
 * Wraps the bxo_product_attributes object of a JSON payload as an Attributes instance.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExtensionAttributes {
    @Expose
    @SerializedName("bxo_product_attributes")
    public Attributes bxo_product_attributes;

}
