// Stand-in for AMap's driving path (Gaode's search SDK needs Gaode's servers): its length in
// metres and its driving time in seconds.
package com.amap.api.services.route;

public class DrivePath {

    private final float distance;
    private final long duration;

    DrivePath(float distance, long duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}
