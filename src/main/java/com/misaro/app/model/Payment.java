/*
 * Maps each payment choice to a method code string, which toString returns instead of the
 * constant's name.
 */
package com.misaro.app.model;

public enum Payment{

    CASH("cashondelivery"),
    PAYPAL("banktransfer"),
    WECHAT("checkmo"),
    CREDIT_CARD("xocards");

    private String method;

    Payment(String method) {
        this.method = method;
    }

    @Override
    public String toString() {
        return method;
    }
}
