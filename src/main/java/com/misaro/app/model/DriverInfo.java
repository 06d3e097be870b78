/*
 * Holds a driver record decoded from JSON: the pk and user ids, mobile, location, the on_duty flag
 * and the nested user_object as a UserInfo. It is Java-serializable with a fixed serialVersionUID.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DriverInfo implements Serializable {

    public static final long serialVersionUID = 1L;

    @Expose
    public int pk;

    @Expose
    public String mobile;

    @Expose
    public int user;

    @Expose
    public String location;

    @Expose
    @SerializedName("on_duty")
    public boolean onDuty;

    @Expose
    @SerializedName("user_object")
    public UserInfo userObject;
}
