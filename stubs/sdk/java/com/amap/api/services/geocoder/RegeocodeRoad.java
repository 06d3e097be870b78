// Stand-in for AMap's road near a point (Gaode's search SDK needs Gaode's servers).
package com.amap.api.services.geocoder;

public class RegeocodeRoad {

    private final String name;

    RegeocodeRoad(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
