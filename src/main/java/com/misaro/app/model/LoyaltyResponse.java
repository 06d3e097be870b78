/*
 * Decodes a loyalty result whose keys match the sample JSON in the comment below: stars and points
 * earned, share count, invitation slots, the current loyalty state, and flags for an earned coupon
 * and a pending state. The int and boolean fields default to 0 and false when a key is missing, so
 * a missing key looks the same as a real zero or false.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoyaltyResponse implements Serializable {
//    "order_stars": 4,
//    "points_earned": 4,
//    "share_count": 1,
//    "invitation_slot": 2,
//    "current_loyalty_info": {
//        "balance": 10,
//        "total_stars": 154,
//        "coupons": []
//    },
//    "coupon_earned": false,
//    "is_pending": false
    @Expose
    @SerializedName("order_stars")
    public int orderStars;
    @Expose
    @SerializedName("points_earned")
    public int pointsEarned;
    @Expose
    @SerializedName("share_count")
    public int shareCount;
    @Expose
    @SerializedName("invitation_slot")
    public int invitationSlot;
    @Expose
    @SerializedName("current_loyalty_info")
    public LoyaltyInfo loyaltyInfo;
    @Expose
    @SerializedName("coupon_earned")
    public boolean couponEarned;
    @Expose
    @SerializedName("is_pending")
    public boolean isPending;
}
