/*
 * Carries the WeChat Pay order data that Gson reads from JSON, with @SerializedName binding each
 * field to its snake_case key. It is Serializable because WechatPaymentWrapper holds it in a
 * Serializable field.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WechatPaymentInfo implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * Starts true, so a response with no "success" key leaves it true when Gson builds the object
     * through the no-arg constructor.
     */
    @Expose
    public boolean success = true;

    @Expose
    @SerializedName("return_code" )
    public String returnCode;

    @Expose
    @SerializedName("return_msg" )
    public String returnMsg;

    @Expose
    @SerializedName("appid" )
    public String appId;

    @Expose
    @SerializedName("mch_id" )
    public String mchId;

    @Expose
    @SerializedName("nonce_str" )
    public String nonceStr;

    @Expose
    @SerializedName("sign" )
    public String sign;

    @Expose
    @SerializedName("result_code" )
    public String resultCode;

    @Expose
    @SerializedName("prepay_id" )
    public String prepayId;

    @Expose
    @SerializedName("trade_type" )
    public String tradeType;

    @Expose
    public String timestamp;
}
