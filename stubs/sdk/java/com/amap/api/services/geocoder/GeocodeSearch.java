// Stand-in for AMap's GeocodeSearch (Gaode's search SDK needs Gaode's servers): answers from
// Android's own Geocoder (shared, see geocoder(Context); a run may set its answers). Name to point
// answers code 0, point to address code 1000, the codes the app takes as success; a Geocoder
// error answers 1900. Results are delivered on the main looper.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    /**
     * Geocode success answers 0 here, unlike AMap, which reports 1000 as success for both kinds of
     * search.
     */
    private static final int GEOCODE_OK = 0;
    private static final int REGEOCODE_OK = 1000;
    private static final int FAILED = 1900;
    private static final int MAX_RESULTS = 10;

    private static Geocoder sharedGeocoder;
    private static Context sharedContext;

    private final Geocoder geocoder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        geocoder = geocoder(context);
    }

    /**
     * The one Geocoder that GeocodeSearch and Inputtips ask, per application.
     */
    public static synchronized Geocoder geocoder(Context context) {
        if (sharedGeocoder == null || sharedContext != context.getApplicationContext()) {
            sharedContext = context.getApplicationContext();
            sharedGeocoder = new Geocoder(sharedContext);
        }
        return sharedGeocoder;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        // The city is appended to the place text rather than passed as a search filter as in AMap:
        // for example, "Zoo" with "Beijing" becomes "Zoo, Beijing", while "Beijing Zoo" is sent
        // unchanged.
        String name = TextUtils.isEmpty(query.city) || query.locationName.contains(query.city)
                ? query.locationName : query.locationName + ", " + query.city;
        geocoder.getFromLocationName(name, MAX_RESULTS, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                List<GeocodeAddress> found = new ArrayList<>();
                for (Address address : addresses) {
                    if (address.hasLatitude() && address.hasLongitude()) {
                        found.add(new GeocodeAddress(new LatLonPoint(address.getLatitude(), address.getLongitude())));
                    }
                }
                deliverGeocode(found, GEOCODE_OK);
            }

            @Override
            public void onError(String message) {
                deliverGeocode(new ArrayList<>(), FAILED);
            }
        });
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        Geocoder.GeocodeListener answer = new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                RegeocodeAddress found = null;
                if (!addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    List<RegeocodeRoad> roads = new ArrayList<>();
                    if (address.getThoroughfare() != null) {
                        roads.add(new RegeocodeRoad(address.getThoroughfare()));
                    }
                    found = new RegeocodeAddress(TextUtils.isEmpty(address.getLocality()) ? "" : address.getLocality(),
                            TextUtils.isEmpty(address.getAdminArea()) ? "" : address.getAdminArea(), roads);
                }
                deliverRegeocode(found, REGEOCODE_OK);
            }

            @Override
            public void onError(String message) {
                deliverRegeocode(null, FAILED);
            }
        };
        try {
            geocoder.getFromLocation(query.point.getLatitude(), query.point.getLongitude(), MAX_RESULTS, answer);
        } catch (IllegalArgumentException e) {
            answer.onError(e.getMessage());
        }
    }

    private void deliverGeocode(List<GeocodeAddress> found, int rCode) {
        handler.post(() -> {
            if (listener != null) {
                listener.onGeocodeSearched(new GeocodeResult(found), rCode);
            }
        });
    }

    private void deliverRegeocode(RegeocodeAddress found, int rCode) {
        handler.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(new RegeocodeResult(found), rCode);
            }
        });
    }
}
