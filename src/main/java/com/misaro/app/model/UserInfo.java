/*
 * Gson-mapped user record holding an id, a username, first and last names and an email. It is
 * Serializable with a fixed serialVersionUID of 1.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfo implements Serializable {
    public static final long serialVersionUID = 1L;

    @Expose
    public int id;

    @Expose
    public String username;

    @Expose
    @SerializedName("first_name")
    public String firstName;

    @Expose
    @SerializedName("last_name")
    public String lastName;

    @Expose
    public String email;
}
