// Stand-in for AMap's geocode query (Gaode's search SDK needs Gaode's servers): a place name and
// the city it lies in.
package com.amap.api.services.geocoder;

public class GeocodeQuery {

    final String locationName;
    final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }
}
