/*
 * Gson-mapped operation result carrying a status flag, a message and a transaction id.
 */
package com.misaro.app.model;

import com.google.gson.annotations.SerializedName;

public class SuccessResult {
    @SerializedName("status")
    public boolean status;

    @SerializedName("message")
    public String message;

    @SerializedName("transaction_id")
    public String transactionId;
}
