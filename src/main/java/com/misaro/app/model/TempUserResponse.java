/*
 * Gson-mapped response holding a token string and a nested TempUser.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;

public class TempUserResponse {
    @Expose
    public String token;

    @Expose
    public TempUser user;
}
