/*
 * Result of sending invitations: a sent count, a result code, a message, and error strings keyed
 * by string.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;

import java.util.Map;

public class InviteResult {
    @Expose
    public int sent;
    @Expose
    public int result;
    @Expose
    public String message;
    @Expose
    public Map<String, String> errors;
}
