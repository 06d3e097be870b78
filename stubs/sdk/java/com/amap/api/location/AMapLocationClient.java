// Stand-in for AMap's location client (Gaode's location SDK needs Gaode's servers): positions come
// from Android's own LocationManager, as it is (a run may set it), on the main looper.
// startLocation answers at once with the newest last-known fix of the enabled providers, then
// (unless onceLocation) with each update every two seconds. With onceLocation and no fix within
// the time-out, or with no enabled provider or no permission, the listener gets an error result.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    private static final long INTERVAL_MS = 2000;
    private static final int ERROR_NO_PERMISSION = 12;
    private static final int ERROR_NO_PROVIDER = 13;
    private static final int ERROR_TIME_OUT = 14;

    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LocationListener updates = this::deliver;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        try {
            List<String> providers = new ArrayList<>(locationManager.getProviders(true));
            providers.remove(LocationManager.PASSIVE_PROVIDER);
            if (providers.isEmpty()) {
                handler.post(() -> fail(ERROR_NO_PROVIDER, "no location provider is enabled"));
                return;
            }
            Location newest = null;
            for (String provider : providers) {
                Location known = locationManager.getLastKnownLocation(provider);
                if (known != null && (newest == null || known.getTime() > newest.getTime())) {
                    newest = known;
                }
            }
            if (newest != null) {
                Location fix = newest;
                handler.post(() -> deliver(fix));
                if (option.onceLocation) {
                    return;
                }
            }
            for (String provider : providers) {
                locationManager.requestLocationUpdates(provider, INTERVAL_MS, 0, updates, Looper.getMainLooper());
            }
            if (option.onceLocation) {
                handler.postDelayed(() -> fail(ERROR_TIME_OUT, "no location fix within " + option.httpTimeOut + " ms"),
                        option.httpTimeOut);
            }
        } catch (SecurityException e) {
            handler.post(() -> fail(ERROR_NO_PERMISSION, "no location permission: " + e.getMessage()));
        }
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
        locationManager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location location) {
        if (option.onceLocation) {
            stopLocation();
        }
        if (listener != null) {
            listener.onLocationChanged(new AMapLocation(location, 0, "success"));
        }
    }

    private void fail(int errorCode, String errorInfo) {
        stopLocation();
        if (listener != null) {
            listener.onLocationChanged(new AMapLocation(new Location(""), errorCode, errorInfo));
        }
    }
}
