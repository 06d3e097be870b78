/*
 * Gson-mapped temporary user whose field names are the JSON keys themselves, such as tempuser_id
 * and login_method.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;

public class TempUser {
    @Expose
    public String tempuser_id;

    @Expose
    public String firstname;

    @Expose
    public String lastname;

    @Expose
    public String email;

    @Expose
    public String login_method;

    @Expose
    public String identifier;
}
