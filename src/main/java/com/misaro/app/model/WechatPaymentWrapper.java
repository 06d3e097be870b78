/*
 * Pairs an order id with its WeChat Pay data. Because this class is Serializable, paymentData's
 * class must be Serializable too for the whole object to serialize.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WechatPaymentWrapper implements Serializable {

    public static final long serialVersionUID = 1L;

    @Expose
    @SerializedName( "order_id" )
    public String orderId;

    @Expose
    @SerializedName( "payment_data" )
    public WechatPaymentInfo paymentData;
}
