/*
 * Converts and checks coordinates across Google Maps LatLng, AMap LatLng and "latitude,longitude"
 * strings. String input is split and parsed, then checked by isBXOCoordinateValid, to give a
 * Google LatLng. convertStringToAmapLatLng then passes that point through AMap's
 * CoordinateConverter from the GPS system. The Directly variants only rewrap the numbers, and
 * getCoordinateByCityCode maps a few city names to fixed Google coordinates.
 */
package com.misaro.app.utils;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.model.LatLng;
import com.misaro.app.AppShared;

import java.util.HashMap;
import java.util.Map;

public class LocationUtils {
    /**
     * Converts a GPS coordinate with AMap's CoordinateConverter; on failure the input is returned unconverted.
     */
    public static LatLng convertCoordinatesGpsToAmap(double latitude, double longitude) {
        DPoint dPoint = new DPoint(latitude, longitude);
        LatLng coord;
        try {
            // The converter takes the application context, and the source type and point must be
            // set before convert(). Any exception from these steps falls back to the raw
            // coordinate below.
            CoordinateConverter coordinateConverter = new CoordinateConverter(AppShared.applicationContext);
            coordinateConverter.from(CoordinateConverter.CoordType.GPS);
            coordinateConverter.coord(dPoint);

            DPoint outPoint = coordinateConverter.convert();
            coord = new LatLng(outPoint.getLatitude(), outPoint.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
            coord = new LatLng(latitude, longitude);
        }
        return coord;
    }

    public static LatLng convertCoordinatesGpsToAmap(com.google.android.gms.maps.model.LatLng latLng) {
        // Same conversion for a Google LatLng, reading its latitude and longitude fields.
        return convertCoordinatesGpsToAmap(latLng.latitude, latLng.longitude);
    }

    /**
     * Wraps the coordinate as an AMap LatLng without any conversion.
     */
    public static LatLng convertCoordinatesGpsToAmapDirectly(double latitude, double longitude) {
        return new LatLng(latitude, longitude);
    }

    public static LatLng convertCoordinatesGpsToAmapDirectly(com.google.android.gms.maps.model.LatLng latLng) {
        return convertCoordinatesGpsToAmapDirectly(latLng.latitude, latLng.longitude);
    }

    public static com.google.android.gms.maps.model.LatLng convertStringToLatLng(String value) {
        if (!android.text.TextUtils.isEmpty(value)) {
            // Needs exactly one comma. "31.2,121.4" gives a LatLng, while "31.2" and "1,2,3" give
            // null. "31.2," also gives null, because split drops the trailing empty part.
            String[] lat = value.split(",");
            if (lat.length == 2) {
                double latitude, longitude;
                try {
                    // parseDouble trims surrounding spaces, so "31.2, 121.4" also parses.
                    latitude = Double.parseDouble(lat[0]);
                    longitude = Double.parseDouble(lat[1]);

                } catch (NumberFormatException e) {
                    return null;
                }

                // Parsed values that are both zero, or out of range, also give null.
                if (isBXOCoordinateValid(latitude, longitude)) {
                    return new com.google.android.gms.maps.model.LatLng(latitude, longitude);
                }
            }
        }
        return null;
    }

    public static LatLng convertStringToAmapLatLng(String value) {
        // Null when the string fails parsing or the validity check; otherwise the checked point
        // goes through the GPS conversion.
        com.google.android.gms.maps.model.LatLng googleLatLng = convertStringToLatLng(value);
        if (googleLatLng != null) {
            return convertCoordinatesGpsToAmap(googleLatLng);
        }
        return null;
    }

    /**
     * The zero coordinate is treated as unset and therefore invalid.
     */
    public static boolean isBXOCoordinateValid(double latitude, double longitude) {
        // Only the pair (0, 0) is rejected; (0, 10) still goes on to the range check.
        if (latitude != 0 || longitude != 0) {
            return isCoordinateValid(latitude, longitude);
        } else {
            return false;
        }
    }

    private static boolean isCoordinateValid(double latitude, double longitude) {
        // The bounds are inclusive: latitude 90 and longitude -180 pass, while latitude 90.1
        // fails.
        return !(latitude < -90 || latitude > 90 || longitude < -180 || longitude > 180);
    }

    public static com.google.android.gms.maps.model.LatLng getCoordinateByCityCode(String cityCode) {
        // The table is rebuilt on every call.
        Map<String, com.google.android.gms.maps.model.LatLng> mapCoordinate = new HashMap<>();
        mapCoordinate.put("shanghai", new com.google.android.gms.maps.model.LatLng(31.211253, 121.452725));
        mapCoordinate.put("hongkong", new com.google.android.gms.maps.model.LatLng(22.3576782, 114.1210181));
        mapCoordinate.put("singapore", new com.google.android.gms.maps.model.LatLng(1.3147308, 103.8470128));
        mapCoordinate.put("suzhou", new com.google.android.gms.maps.model.LatLng(31.3280424, 120.3634222));
        mapCoordinate.put("china", new com.google.android.gms.maps.model.LatLng(34.2596292,108.6870149));

        com.google.android.gms.maps.model.LatLng latLng = null;
        // Lookup ignores case through toLowerCase, so "Shanghai" matches; null, empty or unknown
        // codes return null.
        if (!android.text.TextUtils.isEmpty(cityCode) && mapCoordinate.containsKey((cityCode.toLowerCase()))) {
            latLng = mapCoordinate.get(cityCode.toLowerCase());
        }
        return latLng;
    }
}
