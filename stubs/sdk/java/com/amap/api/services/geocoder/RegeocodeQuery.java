// Stand-in for AMap's reverse geocode query (Gaode's search SDK needs Gaode's servers). The
// Geocoder answers for the point itself, so radius and coordinate type are only kept.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    final LatLonPoint point;
    final float radius;
    final String latLonType;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }
}
