// Stand-in for AMap's reverse geocode result (Gaode's search SDK needs Gaode's servers); the
// address is null when nothing is known at the point.
package com.amap.api.services.geocoder;

public class RegeocodeResult {

    private final RegeocodeAddress regeocodeAddress;

    RegeocodeResult(RegeocodeAddress regeocodeAddress) {
        this.regeocodeAddress = regeocodeAddress;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return regeocodeAddress;
    }

    @Override
    public String toString() {
        return "RegeocodeResult[" + regeocodeAddress + "]";
    }
}
