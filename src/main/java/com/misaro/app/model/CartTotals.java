/*
 * ActiveAndroid table carttotals that holds the cart's money totals. Each total is stored as a
 * float column and read from the JSON key of the same snake_case name, so a parsed object can be
 * saved directly. Each base_ field pairs with its plain counterpart, and two currency code strings
 * come with them.
 */
package com.misaro.app.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Table(name = "carttotals")
public class CartTotals extends Model implements Serializable {

    @Column(name = "grand_total")
    @Expose
    @SerializedName("grand_total")
    public float grandTotal;

    /**
     * base_grand_total is stored in basGrandTotal, and discount_amount further down is stored in
     * siscAmt; code must use these field names, not the keys.
     */
    @Column(name = "base_grand_total")
    @Expose
    @SerializedName("base_grand_total")
    public float basGrandTotal;

    @Column(name = "subtotal")
    @Expose
    @SerializedName("subtotal")
    public float subTotal;

    @Column(name = "base_subtotal")
    @Expose
    @SerializedName("base_subtotal")
    public float baseSubTotal;

    @Column(name = "discount_amount")
    @Expose
    @SerializedName("discount_amount")
    public float siscAmt;

    @Column(name = "base_discount_amount")
    @Expose
    @SerializedName("base_discount_amount")
    public float baseDiscAmt;

    @Column(name = "subtotal_with_discount")
    @Expose
    @SerializedName("subtotal_with_discount")
    public float subTotalWithDisc;

    @Column(name = "base_subtotal_with_discount")
    @Expose
    @SerializedName("base_subtotal_with_discount")
    public float baseSubTotalWithDisc;

    @Column(name = "shipping_amount")
    @Expose
    @SerializedName("shipping_amount")
    public float shippingAmount;

    @Column(name = "base_shipping_amount")
    @Expose
    @SerializedName("base_shipping_amount")
    public float baseShippingAmount;

    @Column(name = "shipping_discount_amount")
    @Expose
    @SerializedName("shipping_discount_amount")
    public float shippingDiscAmt;

    @Column(name = "base_shipping_discount_amount")
    @Expose
    @SerializedName("base_shipping_discount_amount")
    public float baseShippingDiscAmt;

    @Column(name = "base_currency_code")
    @Expose
    @SerializedName("base_currency_code")
    public String baseCurrencyCode;

    @Column(name = "quote_currency_code")
    @Expose
    @SerializedName("quote_currency_code")
    public String quoteCurrencyCode;

    /**
     * Zeroes every amount and sets both currency codes to empty strings, so a row created without
     * parsing never holds null codes.
     */
    public CartTotals() {
        grandTotal = 0;
        basGrandTotal = 0;
        subTotal = 0;
        baseSubTotal = 0;
        siscAmt = 0;
        baseDiscAmt = 0;
        subTotalWithDisc = 0;
        baseSubTotalWithDisc = 0;
        shippingAmount = 0;
        baseShippingAmount = 0;
        shippingDiscAmt = 0;
        baseShippingDiscAmt = 0;
        baseCurrencyCode = "";
        quoteCurrencyCode = "";
    }

    /**
     * Returns the first carttotals row through executeSingle, or null when the table is empty. No
     * ordering is applied, so if several rows exist, this query does not decide which one comes
     * back.
     */
    public static CartTotals get() {
        return new Select().from(CartTotals.class).executeSingle();
    }
}
