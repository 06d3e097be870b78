/*
 * Holds a loyalty balance, a total star count and the coupons held. It is Java-serializable.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoyaltyInfo implements Serializable {
    @Expose
    public int balance;
    @Expose
    @SerializedName("total_stars")
    public int totalStars;
    @Expose
    public Coupon[] coupons;
}
