// Stand-in for Google Maps (com.google.android.gms.maps): the map needs the Play services app, which is
// not here. A marker image, kept as its drawable id.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
