/*
 * Shows a tracked driver and the user on an AMap MapView and estimates the driver's arrival with
 * an AMap driving-route search, filling in the map hooks that TrackingFragment declares.
 * onViewCreated forwards the saved state to the MapView and runs init, which sets up the map.
 * getEstimations reads the inherited driverLocation and currentLocation, queries a route
 * asynchronously and passes the result on through updateData. updateMap redraws both markers from
 * the shared fields. currentAMapLocation is written both by getEstimations and by the location
 * client that activate starts and deactivate stops.
 */
package com.misaro.app.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.misaro.app.AppShared;
import com.misaro.app.R;
import com.misaro.app.utils.LocationUtils;

public class ChinaTrackingFragment extends TrackingFragment implements LocationSource, AMapLocationListener {
    private static final String TAG = ChinaTrackingFragment.class.getSimpleName();

    private MapView mapView;
    private AMap aMap;
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * User position in AMap coordinates; it stays null until a fix or an estimation supplies one,
     * and both updateMap and the route callback read it.
     */
    private LatLng currentAMapLocation;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.v(TAG, "onViewCreated");

        mapView = view.findViewById(R.id.map);
        // The MapView must get onCreate with the saved state before init calls getMap; its other
        // lifecycle calls are forwarded in onResume, onPause and onDestroyView.
        mapView.onCreate(savedInstanceState);

        init();
    }

    private void init() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Starting zoom level 12, kept until updateMap first fits the camera to the driver and the
        // user.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12f));
        setUpMap();
    }

    private void setUpMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(Color.BLACK);
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));
        myLocationStyle.strokeWidth(1.0f);
        aMap.setMyLocationStyle(myLocationStyle);

        // Registering this as the location source makes AMap the caller of activate and
        // deactivate; the built-in location layer and its button stay off, and updateMap draws the
        // user as a plain marker.
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setAllGesturesEnabled(true);
        aMap.getUiSettings().setCompassEnabled(true);
        aMap.setMyLocationEnabled(false);
        aMap.getUiSettings().setZoomPosition(17);
    }

    @Override
    protected void initMap() {
        // Passes null to the inherited onMapReady; this class gets its map from mapView in init,
        // not from an argument.
        onMapReady(null);
    }

    @Override
    protected void moveToCurrentLocation() {
        Log.v(TAG, "moveToCurrentLocation");
    }

    @Override
    protected void updateMap() {
        Log.v(TAG, "updateMap");
        // Nothing is drawn until the map exists and the inherited dataReady flag is set.
        if (aMap == null || mapView == null || !dataReady) {
            return;
        }
        Log.v(TAG, "updateMap data ready");
        // Camera padding is a quarter of the map height, e.g. 200 px for an 800 px view.
        int padding = mapView.getHeight() / 4;

        LatLng driverLatLng = null;
        if (driverLocation != null) {
            driverLatLng = getConvertedDriverLocation();

            // Only the first update while firstTime is set fits the camera to a box around the
            // driver and, when known, the user; later updates leave the camera unchanged.
            if (firstTime) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder().include(driverLatLng);
                if (currentAMapLocation != null) {
                    builder.include(currentAMapLocation);
                }
                LatLngBounds bounds = builder.build();
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
                firstTime = false;
            }
        }
        // Every call clears all overlays and re-adds both markers, so anything else drawn on aMap
        // is removed here too.
        aMap.clear();
        if (driverLatLng != null) {
            aMap.addMarker(new MarkerOptions()
                    .position(driverLatLng)
                    .anchor(0.5f, 0.5f)
                    .draggable(false)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.driverlocation)));
        }
        if (currentAMapLocation != null) {
            aMap.addMarker(new MarkerOptions()
                    .position(currentAMapLocation)
                    .anchor(0.5f, 0.5f)
                    .draggable(false)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.mylocation)));
        }
    }

    @Override
    protected void getEstimations() {
        Log.v(TAG, "getEstimations: currentLocation" + currentLocation);
        if (driverLocation == null) {
            Log.v(TAG, "driverLocation null");
            return;
        }
        // With no user position, updateData still gets the driver's coordinates, with 0.0, 0.0 for
        // the user, and no route search runs.
        if (currentLocation == null) {
            updateData(driverLocation.latitude, driverLocation.longitude, 0.0, 0.0, false);
            return;
        }

        // Replaces any fix stored by onLocationChanged with currentLocation converted by
        // LocationUtils.
        currentAMapLocation = LocationUtils.convertCoordinatesGpsToAmapDirectly(currentLocation);
        // The callback captures converted, but it reads currentAMapLocation only when the result
        // arrives, so by then that field may hold a newer value.
        final LatLng converted = getConvertedDriverLocation();
        LatLonPoint startLatLng = new LatLonPoint(converted.latitude, converted.longitude);
        LatLonPoint endLatLng = new LatLonPoint(currentAMapLocation.latitude, currentAMapLocation.longitude);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startLatLng,
                endLatLng);
        RouteSearch routeSearch = new RouteSearch(AppShared.applicationContext);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
                Log.v(TAG, "driveRouteResult: " + i);
                // Code 1000 is handled as success. A success with no path changes nothing, and any
                // other code falls back to applyDirectEstimations with the same two points.
                if (i == 1000) {
                    if (driveRouteResult != null) {
                        if (driveRouteResult.getPaths() != null
                                && driveRouteResult.getPaths().size() > 0) {

                            // Only the first returned path sets estDuration and estDistance before
                            // updateData is called.
                            DrivePath drivePath = driveRouteResult.getPaths().get(0);
                            estDuration = drivePath.getDuration();
                            estDistance = drivePath.getDistance();
                            updateData(converted.latitude, converted.longitude, currentAMapLocation.latitude, currentAMapLocation.longitude, false);
                        }
                    }
                } else {
                    applyDirectEstimations(converted.latitude, converted.longitude, currentAMapLocation.latitude, currentAMapLocation.longitude);
                }
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }
        });
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Log.e(TAG, "aMapLocation");
        // A fix that is null or carries a non-zero error code is dropped, and the last good
        // position is kept.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            return;
        }
        currentAMapLocation = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
    }

    private LatLng getConvertedDriverLocation() {
        // Copies the inherited driverLocation's latitude and longitude unchanged; callers check
        // driverLocation for null first.
        return new LatLng(driverLocation.latitude, driverLocation.longitude);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onDestroyView() {
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Each pause stops and releases the location client; a new client is made only when
        // activate runs again.
        deactivate();
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        // The client is created and started once; later calls made while it exists only replace
        // mListener.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getActivity());
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            // The client is stopped, destroyed and dropped, so a later activate builds a fresh
            // one.
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }
}
