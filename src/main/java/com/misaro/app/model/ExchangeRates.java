/*
 * One exchange-rate entry from base_currency to currency_to with a single rate, plus a nested list
 * of Rate values.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExchangeRates {

    @SerializedName("base_currency")
    @Expose
    public String baseCurrency;
    @SerializedName("currency_to")
    @Expose
    public String currency_to;
    @SerializedName("rate")
    @Expose
    public float rate;
    @Expose
    public List<Rate> rates;
}
