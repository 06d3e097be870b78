/*
 * Holds a set of exchange rates decoded from JSON: a list of ExchangeRates entries, a base
 * currency, an update time and an id.
 */
package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class Currency {

    @Expose
    @SerializedName("exchange_rates")
    public List<ExchangeRates> exchangerates;
    @Expose
    @SerializedName("base_currency")
    public String baseCurrency;
    @Expose
    @SerializedName("update_time")
    public Date updateTime;
    @SerializedName("id")
    @Expose
    public int id;
}
