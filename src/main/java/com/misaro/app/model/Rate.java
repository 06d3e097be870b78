package com.misaro.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of ExchangeRates.rates. rate is 0 when its key is absent.
 */
public class Rate {
    @Expose
    @SerializedName("currency")
    public String currency;

    @Expose
    @SerializedName("rate")
    public float rate;
}
