/*
 * Holds latitude, longitude and language in three public fields, each marked @Expose for Gson
 * serialization.
 */
package com.misaro.app.network;

import com.google.gson.annotations.Expose;

public class StoreLocateRequest {

    @Expose
    public double lat;
    @Expose
    public double lng;
    @Expose
    public String lang;

    public StoreLocateRequest(double lat, double lng, String lang) {
        this.lat = lat;
        this.lng = lng;
        this.lang = lang;
    }
}
