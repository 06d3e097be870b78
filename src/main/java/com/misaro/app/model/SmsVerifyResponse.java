/*
 * Gson-mapped SMS verification reply: a mobile number and a boolean status.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;

public class SmsVerifyResponse {
    @Expose
    public String mobile;

    @Expose
    public boolean status;
}
