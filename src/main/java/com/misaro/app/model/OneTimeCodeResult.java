/*
 * A success flag together with an error string.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;

public class OneTimeCodeResult {
    @Expose
    public boolean success;
    @Expose
    public String error;
}
