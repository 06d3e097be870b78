// Stand-in for Google Maps (com.google.android.gms.maps): the map needs the Play services app, which is
// not here.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
