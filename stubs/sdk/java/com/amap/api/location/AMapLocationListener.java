// Stand-in for AMap's location listener (Gaode's location SDK needs Gaode's servers).
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
