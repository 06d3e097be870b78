/*
 * Holds an order's payment state as Gson reads it from JSON, with separate slots for the
 * bxopaypal_data, wechatpay_data and xocards_data payloads. payPalData and xoCardData share the
 * CardData type, and any slot whose key is missing stays null.
 */
package com.misaro.app.model.task;

import com.misaro.app.model.CardData;
import com.misaro.app.model.WechatPaymentWrapper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentOrderInfo implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * Boxed Integer, so a missing order_id stays null.
     */
    @Expose
    @SerializedName( "order_id" )
    public Integer orderId;

    @Expose
    @SerializedName( "payment_method_code" )
    public String paymentMethodCode;

    @Expose
    @SerializedName( "order_status" )
    public String orderStatus;

    @Expose
    @SerializedName( "bxopaypal_data" )
    public CardData payPalData;

    @Expose
    @SerializedName( "wechatpay_data" )
    public WechatPaymentWrapper weChatData;

    @Expose
    @SerializedName( "xocards_data" )
    public CardData xoCardData;

    @Expose
    @SerializedName( "should_enable_pay" )
    public boolean shouldEnablePay;
}
