// Stand-in for AMap's BitmapDescriptor (the 3D map SDK renders natively): the drawable resource
// a marker shows.
package com.amap.api.maps.model;

public class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
