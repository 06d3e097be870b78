/*
 * Gson-mapped checkout line with no setters: each value is set once by the constructor and read
 * through getters, and each field maps to the snake_case key in its annotation.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One checkout line of CardData, the plain twin of task.RealmCheckoutItems.
 */
public class CheckoutItems implements Serializable {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("quantity")
    private int quantity;
    @Expose
    @SerializedName("amount")
    private float amount;
    @Expose
    @SerializedName("sku")
    private String sku;
    /**
     * Taken as given, so nothing checks it against quantity times amount; 3 at 2.5 need not give
     * 7.5.
     */
    @Expose
    @SerializedName("row_total")
    private float rowTotal;

    public CheckoutItems(String name, int quantity, float amount, String sku, float rowTotal) {
        this.name = name;
        this.quantity = quantity;
        this.amount = amount;
        this.sku = sku;
        this.rowTotal = rowTotal;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public float getAmount() {
        return amount;
    }

    public String getSku() {
        return sku;
    }

    public float getRowTotal() {
        return rowTotal;
    }
}
