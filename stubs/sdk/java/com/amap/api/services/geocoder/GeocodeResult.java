// Stand-in for AMap's geocode result (Gaode's search SDK needs Gaode's servers).
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {

    private final List<GeocodeAddress> geocodeAddressList;

    GeocodeResult(List<GeocodeAddress> geocodeAddressList) {
        this.geocodeAddressList = geocodeAddressList;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return geocodeAddressList;
    }

    @Override
    public String toString() {
        return "GeocodeResult[" + geocodeAddressList.size() + " addresses]";
    }
}
