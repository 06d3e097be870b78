/*
 * Gson-mapped result of a prize request: a success flag, a message, the prize won, or a failure
 * reason with the orders still needed and the seconds left frozen.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PrizeResult implements Serializable {

    /**
     * Gson maps reason strings to these names exactly, and an unlisted code reads as null.
     */
    public enum FailReason {
        LD001,
        LD002,
        LD003,
        LD004,
        LD005,
        LD006,
        LD009
    }

    @Expose
    public boolean success;

    @Expose
    public String message;

    @Expose
    public Prize prize;

    @Expose
    public FailReason reason;

    @SerializedName("required_more_order_count")
    @Expose
    public int requiredOrders;

    @Expose
    @SerializedName("frozen_left_seconds")
    public int frozenLeftSeconds;

}
