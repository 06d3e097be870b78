/*
 * Holds one wine product as Gson reads it from JSON, with image mapped from "product_image" and
 * categoryId from "category_id".
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Wine {

    @Expose
    @SerializedName( "id" )
    public long id;

    @Expose
    public int status;

    @Expose
    @SerializedName( "visibility" )
    public int visibility;

    @Expose
    public ExtensionAttributes extension_attributes;

    @Expose
    @SerializedName( "attribute_set_id" )
    public long attribute_set_id;

    @Expose
    @SerializedName( "category_id" )
    public long categoryId;

    @Expose
    public String sku;

    @Expose
    @SerializedName( "name" )
    public String name;

    @Expose
    @SerializedName( "product_image" )
    public String image;

    public long detailsLoadedAt = 0;

    @Expose
    public float price = 0;
}
