/*
 * Reads a WeChat Pay trade status from JSON and reduces it to one success flag.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WechatPaymentResult {

    @Expose
    @SerializedName( "status_code" )
    public String status_code;

    @Expose
    @SerializedName( "trade_state" )
    public String tradeState;

    @Expose
    @SerializedName( "paid" )
    public boolean paid;

    /**
     * Only tradeState decides: "SUCCESS" in any letter case gives true, while null or any other
     * state gives false, whatever paid holds.
     */
    public boolean isSuccess() {
        boolean success = false;

        if ( "SUCCESS".equalsIgnoreCase(this.tradeState) ) {
            success = true;
        }

        return success;
    }
}
