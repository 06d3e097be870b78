/*
 * Runs the map screen for editing an address. The map centre is turned into a city and street
 * through Geocoder reverse lookups. Typed street text is matched against street names near the
 * centre to fill autocomplete. Device location fixes centre the map and back the my-location
 * action. Geocoder and camera calls go through overridable methods, so a subclass can move them
 * onto other threads. Moves requested before the map is ready are stored in pendingCamera, and
 * onMapReady applies them.
 */
package com.misaro.app.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.misaro.app.AppShared;
import com.misaro.app.R;
import com.misaro.app.model.RAddress;
import com.misaro.app.utils.GeoLocation;
import com.misaro.app.utils.LocationUtils;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GoogleEditAddressFragment extends EditAddressFragment
        implements LocationListener, GoogleMap.OnCameraChangeListener,
        View.OnTouchListener, OnMapReadyCallback {

    /**
     * Two request codes, so onRequestPermissionsResult can tell whether onResume or onMapReady
     * asked for location permission.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOCATION_FROM_RESUME = 2001;
    private static final int MY_PERMISSIONS_REQUEST_LOCATION_FROM_MAP_READY = 2002;

    protected SupportMapFragment
            map;

    protected LocationManager
            locationManager;

    protected View
            mapToucher;

    /**
     * Starts true and is cleared by the first non-null location fix, so only that fix moves the
     * camera; onMapReady reads it before any fix to decide on city-code centring.
     */
    private boolean
            firstTime = true;
    private GoogleMap
            googleMap;
    /**
     * cameraPosition is the last camera target from onCameraChange and is the centre for street
     * searches; myLocation is the newest device fix; pendingCamera is a target asked for before
     * onMapReady.
     */
    private LatLng
            cameraPosition,
            myLocation,
            pendingCamera;
    private Geocoder
            geocoder;

    /**
     * Needs mapToucher to be bound already, since the touch listener is set here. The map fragment
     * is looked up in the child fragment manager only if no earlier lookup found it. getMapAsync
     * makes onMapReady run later, so googleMap is still null when this returns.
     */
    @Override
    protected void bindView() {
        if (getActivity() != null) {
            logUser();
        }
        if (map == null) {
            map = (SupportMapFragment) getChildFragmentManager()
                    .findFragmentById(R.id.map);
        }
        map.getMapAsync(this);
        this.geocoder = new Geocoder(AppShared.applicationContext);
        mapToucher.setOnTouchListener(this);
        super.bindView();
    }

    /**
     * Formats the edited address as one string and forward-geocodes it, so the camera follows the
     * typed address.
     */
    @Override
    protected void queryLocationForAddress(RAddress address) {

        String addressString = getAddressString(address);
        getLocationForAddress(addressString);
    }

    /**
     * Takes only the best Geocoder match, and moves the camera only when that match has both
     * latitude and longitude. No match, no Geocoder backend or an IOException leaves the camera
     * where it is; the exception is only printed.
     */
    protected void getLocationForAddress(String addressString) {

        if (Geocoder.isPresent()) {
            try {
                List<Address> addresses = geocoder.getFromLocationName(addressString, 1);
                if ((addresses != null) && (addresses.size() > 0)) {
                    Address address = addresses.get(0);
                    if (address.hasLatitude() && address.hasLongitude()) {
                        animateCameraTo(address.getLatitude(), address.getLongitude());
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    protected void animateCameraTo(double latitude, double longitude) {
        LatLng ll = new LatLng(latitude, longitude);
        // Before onMapReady the move waits for it.
        if (googleMap == null) {
            pendingCamera = ll;
            return;
        }
        // Zoom 17 is the level every camera move in this class uses.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(ll, 17));
    }

    /**
     * Fills autocomplete with distinct street names matching the query near the map centre. It
     * does nothing until the map is ready, a camera target is known and the query has at least 3
     * characters, so "ab" gives no search but "abc" does.
     */
    @Override
    protected void searchPlaces(String queryString) {

        if (googleMap != null && queryString.length() >= 3 && cameraPosition != null) {

            // Gets two corner points of a box around the camera target, with a distance of 50 and
            // an Earth radius of 6371.01 in kilometres, so roughly 50 km.
            GeoLocation[] bounds = GeoLocation.fromDegrees(cameraPosition.latitude,
                    cameraPosition.longitude).boundingCoordinates(50, 6371.01);

            try {
                // Asks for at most 10 matches inside the box, with bounds[0] passed as the
                // lower-left corner and bounds[1] as the upper-right corner.
                List<Address> addresses = geocoder.getFromLocationName(queryString, 10,
                        bounds[0].getLatitudeInDegrees(),
                        bounds[0].getLongitudeInDegrees(),
                        bounds[1].getLatitudeInDegrees(),
                        bounds[1].getLongitudeInDegrees());

                if (addresses != null) {
                    List<String> placeNameList = new ArrayList<>();
                    String addressStr;
                    // Only street names are kept, in first-seen order, skipping empty ones and
                    // repeats: ten matches on three streets plus one match without a street give
                    // three suggestions.
                    for (Address address : addresses) {
                        addressStr = address.getThoroughfare();
                        if (!TextUtils.isEmpty(addressStr) && !placeNameList.contains(addressStr)) {
                            placeNameList.add(addressStr);
                        }
                    }
                    setAutocompleteAdapter(placeNameList);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Before the first fix has arrived myLocation is null, and the action does nothing.
     */
    @Override
    protected void myLocation() {

        if (myLocation != null) {
            animateCameraTo(myLocation.latitude, myLocation.longitude);
        }
    }

    /**
     * Registers this listener on the GPS and network providers if the device has them, each at
     * most every 10000 ms with no minimum distance. Fixes from both providers arrive in
     * onLocationChanged. Nothing is registered without fine location permission.
     */
    @SuppressWarnings({"ResourceType"})
    public void requestLocationChanges() {

        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            List<String> list = locationManager.getAllProviders();
            if (list.contains(LocationManager.GPS_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 0, this);
            }
            if (list.contains(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 0, this);
            }
        }
    }

    /**
     * Starts location updates when permission is already granted. Otherwise it asks for permission
     * only when shouldShowRequestPermissionRationale is true, and updates start from
     * onRequestPermissionsResult after a grant.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            requestLocationChanges();
        } else {
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION_FROM_RESUME);
            }
        }
    }

    /**
     * Only the first result is checked, since each request asks for one permission. A grant from
     * the resume path starts location updates; a grant from the map-ready path only applies the
     * same my-location layer setting that onMapReady uses.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION_FROM_RESUME: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestLocationChanges();
                }
                break;
            }

            case MY_PERMISSIONS_REQUEST_LOCATION_FROM_MAP_READY: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        googleMap.setMyLocationEnabled(false);
                    }
                }
                break;
            }
        }
    }

    /**
     * Stops the updates from both providers that requestLocationChanges registered, so fixes only
     * arrive while the fragment is resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        locationManager.removeUpdates(this);
    }

    /**
     * The first non-null fix centres the map once. Every non-null fix, the first one included,
     * replaces myLocation for later use by myLocation().
     */
    @Override
    public void onLocationChanged(Location location) {
        if (firstTime && location != null) {
            animateCameraTo(location.getLatitude(), location.getLongitude());
            firstTime = false;
        }
        if (location != null) {
            myLocation = new LatLng(location.getLatitude(), location.getLongitude());
        }
    }

    /**
     * The three provider callbacks are required by LocationListener and do nothing here.
     */
    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * Runs after each camera move. It keeps the new target as the search centre, stores it as the
     * selected coordinates, shows the use-this-location action again, and reverse-geocodes the
     * target into the city and street fields.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

        this.cameraPosition = cameraPosition.target;
        // Written as "latitude,longitude", for example "41.39,2.17".
        dataLatLng = cameraPosition.target.latitude + "," + cameraPosition.target.longitude;

        useThisLocation.setVisibility(View.VISIBLE);

        getAddressForLocation(cameraPosition.target.latitude, cameraPosition.target.longitude);
    }

    /**
     * Uses only the first reverse-geocoding result. A missing street becomes "", but the city is
     * passed on as it comes, possibly null. No result or an IOException leaves the fields as they
     * were.
     */
    @SuppressWarnings({"ResourceType"})
    protected void getAddressForLocation(double lat, double lon) {
        if (Geocoder.isPresent()) {
            try {
                List<Address> addresses = geocoder.getFromLocation(lat, lon, 1);
                if ((addresses != null) && (addresses.size() > 0)) {
                    Address address = addresses.get(0);
                    String city = address.getLocality();
                    String street = address.getThoroughfare();
                    setCityAndStreet(city, (street == null ? "" : street));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides the use-this-location action as soon as the map area is touched; onCameraChange shows
     * it again after the move. Returning false lets the touch still reach the map.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        useThisLocation.setVisibility(View.INVISIBLE);
        return false;
    }

    /**
     * Turns off the built-in location button and zoom controls. Without permission, it may centre
     * on the store's city and ask for permission. It registers for camera changes, and for a new
     * address (addressId null) it centres on a known location. The pending move is applied last.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(false);

        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(false);
        } else {
            // Only before any fix has moved the camera: centres on the coordinate that
            // LocationUtils gives for the store's website code, if there is one.
            if (firstTime) {
                LatLng latLng = LocationUtils.getCoordinateByCityCode(
                        AppShared.getStore().websiteCode);
                if (latLng != null) {
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 17);
                    googleMap.moveCamera(cameraUpdate);
                }
            }

            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION_FROM_MAP_READY);
            }
        }
        googleMap.setOnCameraChangeListener(this);

        // For a new address, a stored last known location comes first, then the store's location
        // string; editing an existing address skips this and relies on queryLocationForAddress.
        if (addressId == null) {
            LatLng lastKnownLocation = AppShared.getLastKnownLocation();
            if (lastKnownLocation == null) {
                if (!TextUtils.isEmpty(AppShared.getStore().location)) {
                    // The store location must be exactly two comma-separated numbers, for example
                    // "41.39,2.17" becomes LatLng(41.39, 2.17); any other count of parts is
                    // ignored.
                    String[] split = AppShared.getStore().location.split(",");
                    if (split.length == 2) {
                        lastKnownLocation = new LatLng(Double.parseDouble(split[0]), Double.parseDouble(split[1]));
                    }
                }
            }
            if (lastKnownLocation != null) {
                CameraUpdate cameraUpdate = CameraUpdateFactory
                        .newLatLngZoom(lastKnownLocation, 17);
                googleMap.moveCamera(cameraUpdate);
            } else {
                // With no location to move to, onCameraChange is called directly, so the fields
                // are filled from the map's starting camera even though no move happened.
                CameraPosition cameraPosition = googleMap.getCameraPosition();
                if (cameraPosition != null) {
                    onCameraChange(cameraPosition);
                }
            }
        }
        // Applied after the other moves, so a target asked for before the map was ready replaces
        // the last-known or store centring.
        if (pendingCamera != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(pendingCamera, 17));
        }
    }
}
