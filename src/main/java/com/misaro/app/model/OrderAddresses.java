/*
 * Billing and shipping addresses, each starting as an empty HistoryAddress so neither is null when
 * its JSON key is missing.
 */
package com.misaro.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderAddresses implements Serializable {
    @SerializedName("billing_address")
    public HistoryAddress billingAddress = new HistoryAddress();

    @SerializedName("shipping_address")
    public HistoryAddress shippingAddress = new HistoryAddress();
}
