/*
 * Holds an address decoded from JSON and Java-serializable. It has name, contact, street lines,
 * coordinates, one-line forms and detail fields, and several details are repeated in cn_-prefixed
 * variants. CustomerInfo and OrderAddresses use it for both billing and shipping addresses.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class HistoryAddress implements Serializable {

    public static final long serialVersionUID = 1L;

    @Expose
    @SerializedName("firstname")
    public String firstname;

    @Expose
    @SerializedName("lastname")
    public String lastname;

    /**
     * Starts as an empty list, so a missing key leaves it empty rather than null; an explicit JSON
     * null still replaces it with null.
     */
    @Expose
    @SerializedName("street")
    public ArrayList<String> alStreet = new ArrayList<String>();

    @Expose
    @SerializedName("postcode")
    public String postcode;

    /**
     * Like the other strings initialized to "", this stays empty instead of null when the JSON
     * lacks the key.
     */
    @Expose
    @SerializedName("telephone")
    public String telephone = "";

    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("entity_id")
    public float entityId;

    @Expose
    @SerializedName("parent_id")
    public String parentId;

    @Expose
    @SerializedName("country_id")
    public String countryId;

    @Expose
    @SerializedName("city")
    public String city;

    /**
     * Latitude and longitude are kept as strings and are empty by default, so callers must parse
     * them, and handle the empty case, before using them as numbers.
     */
    @Expose
    @SerializedName("latitude")
    public String latitude = "";

    @Expose
    @SerializedName("longitude")
    public String longitude = "";

    @Expose
    @SerializedName("address_one_line")
    public String addressOneLine = "";

    /**
     * Kept separate from addressOneLine, so the two one-line forms can differ for the same
     * address.
     */
    @Expose
    @SerializedName("driver_delivery_address")
    public String driverDeliveryAddress = "";

    @Expose
    @SerializedName("street_number")
    public String streetNumber;

    @Expose
    @SerializedName("crossstreet")
    public String crossstreet;

    @Expose
    @SerializedName("building")
    public String building;

    @Expose
    @SerializedName("apartment")
    public String apartment;

    @Expose
    @SerializedName("note")
    public String note;

    @Expose
    @SerializedName("cn_street_number")
    public String cn_street_number;

    @Expose
    @SerializedName("cn_crossstreet")
    public String cnCrossStreet;

    @Expose
    @SerializedName("cn_building")
    public String cnBuilding;

    @Expose
    @SerializedName("cn_apartment")
    public String cnApartment;

    @Expose
    @SerializedName("cn_note")
    public String cnNote;

    @Expose
    @SerializedName("cn_city")
    public String cnCity;
}
