/*
 * Gson-filled error body whose exposed message field getMessage returns unchanged.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;

public class APIError {

    @Expose
    private String message;

    public APIError() {
    }

    public String getMessage() {
        return message;
    }
}
