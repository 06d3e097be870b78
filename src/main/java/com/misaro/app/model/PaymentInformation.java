/*
 * Gson-mapped payment state: method code, whether paying is enabled, order id and order status. No
 * field has @Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation skips them all.
 */
package com.misaro.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentInformation implements Serializable {

    @SerializedName("payment_method_code")
    public String paymentMethodCode = "";
    @SerializedName("should_enable_pay")
    public boolean isEnablePay;
    @SerializedName("order_id")
    public int orderId = 0;
    @SerializedName("order_status")
    public String orderStatus = "";
}
