// Stand-in for AMap's reverse geocode address (Gaode's search SDK needs Gaode's servers): city,
// province and the roads at a point.
package com.amap.api.services.geocoder;

import java.util.List;

public class RegeocodeAddress {

    private final String city;
    private final String province;
    private final List<RegeocodeRoad> roads;

    RegeocodeAddress(String city, String province, List<RegeocodeRoad> roads) {
        this.city = city;
        this.province = province;
        this.roads = roads;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public List<RegeocodeRoad> getRoads() {
        return roads;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("RegeocodeAddress[city=").append(city).append(", province=")
                .append(province).append(", roads=");
        for (RegeocodeRoad road : roads) {
            text.append(road.getName()).append(' ');
        }
        return text.append(']').toString();
    }
}
