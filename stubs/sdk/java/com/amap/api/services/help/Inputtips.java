// Stand-in for AMap's Inputtips (Gaode's search SDK needs Gaode's servers): suggests the places
// the shared Geocoder of GeocodeSearch finds for the keyword in the city, each named by its
// feature name, else its first address line. Answers code 0 (the app's success code), or 1900 on
// a Geocoder error, on the main looper; an empty keyword throws AMapException.
package com.amap.api.services.help;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeSearch;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }

    private static final int OK = 0;
    private static final int FAILED = 1900;
    private static final int MAX_RESULTS = 10;

    private final Geocoder geocoder;
    private final InputtipsListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Inputtips(Context context, InputtipsListener listener) {
        this.geocoder = GeocodeSearch.geocoder(context);
        this.listener = listener;
    }

    public void requestInputtips(String keyword, String city) throws AMapException {
        if (TextUtils.isEmpty(keyword)) {
            throw new AMapException("empty keyword");
        }
        String name = TextUtils.isEmpty(city) || keyword.contains(city) ? keyword : keyword + ", " + city;
        geocoder.getFromLocationName(name, MAX_RESULTS, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                List<Tip> tips = new ArrayList<>();
                for (Address address : addresses) {
                    String tip = address.getFeatureName() != null ? address.getFeatureName() : address.getAddressLine(0);
                    if (tip != null) {
                        tips.add(new Tip(tip));
                    }
                }
                handler.post(() -> listener.onGetInputtips(tips, OK));
            }

            @Override
            public void onError(String message) {
                handler.post(() -> listener.onGetInputtips(new ArrayList<>(), FAILED));
            }
        });
    }
}
