/*
 * Wraps the loyalty data that the JSON supplies under xo_points.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvitationInfo {
    @Expose
    @SerializedName("xo_points")
    public LoyaltyInfo loyaltyInfo;

}
