/*
 * Gson mapping of a customer address, with snake_case JSON keys mapped to camelCase fields through
 * @SerializedName. When the Gson instance excludes fields without @Expose, only annotated fields
 * take part. Wrapper types such as Integer and Boolean stay null when a key is absent, unlike
 * primitives, which would default to zero or false.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Address {

    @Expose
    public String city;
    @Expose
    public String company;
    @Expose
    @SerializedName("country_id")
    public String countryId;
    @Expose
    @SerializedName("customer_id")
    public Integer customerId;
    @Expose
    public String fax;
    @Expose
    public String firstname;
    @Expose
    public Integer id;
    @Expose
    public String lastname;
    @Expose
    public String middlename;
    @Expose
    public String postcode;
    @Expose
    public String prefix;
    @Expose
    @SerializedName("region_id")
    public Integer regionId;
    @Expose
    public String suffix;
    /**
     * Starts as an empty list, so a newly built Address serializes an empty street array; a street
     * key present in the JSON replaces it.
     */
    @Expose
    public List<String> street = new ArrayList<>();
    @Expose
    public String telephone;
    @Expose
    @SerializedName("is_default_billing")
    public Boolean isDefaultBilling;
    @Expose
    @SerializedName("is_default_shipping")
    public Boolean isDefaultShipping;
    @Expose
    @SerializedName("bxo_address_attributes")
    public AddressAttributes addressAttributes;
}
