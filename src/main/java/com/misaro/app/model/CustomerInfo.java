/*
 * Pairs a billing and a shipping HistoryAddress decoded from JSON, and is Java-serializable with a
 * fixed serialVersionUID.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerInfo implements Serializable {

    public static final long serialVersionUID = 1L;

    @Expose
    @SerializedName("billing_address")
    public HistoryAddress billingAddress;

    @Expose
    @SerializedName("shipping_address")
    public HistoryAddress shippingAddress;
}
