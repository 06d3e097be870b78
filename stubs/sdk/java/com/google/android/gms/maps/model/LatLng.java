// Stand-in for Google Maps (com.google.android.gms.maps): the map needs the Play services app, which is
// not here. A point, as a plain value.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
