// Stand-in for Google Maps (com.google.android.gms.maps): the map needs the Play services app, which is
// not here. A marker placed on a map.
package com.google.android.gms.maps.model;

public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }
}
