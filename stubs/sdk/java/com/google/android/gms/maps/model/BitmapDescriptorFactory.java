// Stand-in for Google Maps (com.google.android.gms.maps): the map needs the Play services app, which is
// not here.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
