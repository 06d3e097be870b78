/*
 * Extra address details that Address reads from its bxo_address_attributes key. Every value,
 * latlng included, is kept as an unparsed string, and an absent key leaves its field null.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressAttributes {
    @Expose
    @SerializedName("latlng")
    public String latlng;
    @Expose
    @SerializedName("street_number")
    public String streetNumber;
    @Expose
    @SerializedName("address_one_line")
    public String oneLineAddress;
    @Expose
    @SerializedName("apartment")
    public String apartment;
    @Expose
    @SerializedName("crossstreet")
    public String crossstreet;
    @Expose
    @SerializedName("building")
    public String building;
    @Expose
    @SerializedName("note")
    public String note;
    @Expose
    @SerializedName("alias")
    public String alias;
}
