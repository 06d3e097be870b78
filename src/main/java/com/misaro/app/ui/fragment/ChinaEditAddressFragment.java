/*
 * Drives an address-editing screen on an AMap map. The map centre is reverse-geocoded into a city
 * and street, a typed address is forward-geocoded to move the map, and typed text produces
 * autocomplete names. bindView sets up the map, geocoder and tips objects, and it must run before
 * any callback that uses aMap, geocoderSearch or inputTips. A location client runs from onResume
 * to onPause and moves the camera once, on its first usable fix. Each finished camera move goes to
 * onCameraChangeFinish, which records dataLatLng and starts a reverse geocode whose result reaches
 * setCityAndStreet.
 */
package com.misaro.app.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.RegeocodeRoad;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.misaro.app.AppShared;
import com.misaro.app.R;
import com.misaro.app.model.RAddress;
import com.misaro.app.utils.LocationUtils;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class ChinaEditAddressFragment extends EditAddressFragment implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnCameraChangeListener, Inputtips.InputtipsListener {
	
	private static final String TAG = ChinaEditAddressFragment.class.getSimpleName();
	private final static int MY_PERMISSIONS_REQUEST_LOCATION_FROM_RESUME = 2001;
	private GeocodeSearch geocoderSearch;
	private AMapLocationClientOption mLocationOption;
	private AMapLocationClient mAMapLocationManager;
	/**
	 * Holds the last fix with non-zero coordinates. It stays null until such a fix arrives, and
	 * until then myLocation does nothing.
	 */
	private AMapLocation currentLocation;
	private Inputtips inputTips;
	protected SupportMapFragment map;
	private AMap aMap;
	/**
	 * Cleared after the first accepted fix, so later fixes only update currentLocation and do not
	 * move the camera. onPause does not reset it.
	 */
	private boolean firstTime = true;
	
	@Override
	protected void bindView() {
		
		if (getActivity() != null) {
			logUser();
		}
		
		// The map may already be set from the fragment manager before bindView runs. Only when it
		// is absent is it looked up among the child fragments.
		if (map == null) {
			map = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
		}
		
		aMap = map.getMap();
		aMap.getUiSettings().setMyLocationButtonEnabled(false);
		aMap.getUiSettings().setZoomControlsEnabled(false);
		
		aMap.setOnCameraChangeListener(this);
		
		if (!AppShared.isChinaLocale()) {
			aMap.setMapLanguage("en");
		}
		
		Log.v(TAG, "STORE_NAME: " + AppShared.getStore().storeName.toLowerCase());
		// The lower-cased store name is used as a city key. When it maps to a coordinate, that GPS
		// point is converted to AMap coordinates and shown at zoom 17. Otherwise the camera keeps
		// its default position.
		LatLng loc = LocationUtils.getCoordinateByCityCode(AppShared.getStore().storeName.toLowerCase());
		if (loc != null) {
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LocationUtils.convertCoordinatesGpsToAmap(loc), 17));
		}
		
		// Created before the onCameraChangeFinish call below, because that call uses it at once
		// for a reverse geocode.
		geocoderSearch = new GeocodeSearch(AppShared.applicationContext);
		geocoderSearch.setOnGeocodeSearchListener(this);
		
		inputTips = new Inputtips(AppShared.applicationContext, this);
		
		// Handles the starting centre once by hand, so the city and street fields fill in without
		// waiting for the user to move the map.
		CameraPosition cameraPosition = aMap.getCameraPosition();
		if (cameraPosition != null) {
			onCameraChangeFinish(cameraPosition);
		}

		super.bindView();
	}
	
	@Override
	protected void queryLocationForAddress(RAddress address) {
		
		Log.d(TAG, "queryLocationForAddress" + address);
		// The forward-geocode result arrives in onGeocodeSearched, which moves the camera. That
		// camera move then starts the reverse geocode that refills the fields.
		GeocodeQuery addressQuery = new GeocodeQuery(getAddressString(address), address.getCity());
		geocoderSearch.getFromLocationNameAsyn(addressQuery);
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// A permission request is made only when the rationale check returns true. In every case,
		// the location client below still starts without asking here.
		if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
				ActivityCompat.requestPermissions(getActivity(),
						new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
						MY_PERMISSIONS_REQUEST_LOCATION_FROM_RESUME);
			}
		}
		
		// onPause destroys the client and nulls it, so each resume builds and starts a fresh one.
		// A non-null client is already running.
		if (mAMapLocationManager == null) {
			Log.d(TAG, "China edit address fragment resume");
			mAMapLocationManager = new AMapLocationClient(AppShared.applicationContext);
			mLocationOption = new AMapLocationClientOption();
			// Outside a China locale, address text in location results is requested in English,
			// matching the English map language set in bindView.
			if (!AppShared.isChinaLocale()) {
				Log.d(TAG, "Using English");
				mLocationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.EN);
			}
			mAMapLocationManager.setLocationOption(mLocationOption);
			mAMapLocationManager.setLocationListener(this);
			mAMapLocationManager.startLocation();
			Log.d(TAG, "start location");
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (mAMapLocationManager != null) {
			mAMapLocationManager.onDestroy();
		}
		mAMapLocationManager = null;
	}
	
	@Override
	public void onLocationChanged(AMapLocation location) {
		
		if (location != null) {
			// A fix whose latitude or longitude is exactly zero is dropped and leaves
			// currentLocation unchanged.
			if (location.getLatitude() == 0.0 || location.getLongitude() == 0) {
				return;
			}
			currentLocation = location;
			if (firstTime) {
				aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new com.amap.api.maps.model.LatLng(
						location.getLatitude(), location.getLongitude()), 17));
				firstTime = false;
			}
		}
	}
	
	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int i) {
		Log.v(TAG, "onRegeocodeSearched: code:" + i + "Result:" + result);
		// Only result code 1000 is handled. Any other code leaves the fields as they are.
		if (i == 1000) {
			if (result != null && result.getRegeocodeAddress() != null) {
				Log.e(TAG, "onRegeocodeSearched: " + result.getRegeocodeAddress().toString());
				String city = result.getRegeocodeAddress().getCity();
				// An empty city falls back to the province. A value containing the Chinese
				// characters tested next becomes the English "Suzhou".
				if (TextUtils.isEmpty(city)) {
					city = result.getRegeocodeAddress().getProvince();
				}
				if (!TextUtils.isEmpty(city) && city.contains("苏州")) {
					city = "Suzhou";
				}
				// Only the first road's name is used. With no roads, or an empty first name, the
				// street is passed as an empty string.
				List<RegeocodeRoad> roads = result.getRegeocodeAddress().getRoads();
				String road = "";
				if (roads != null && roads.size() > 0 && !TextUtils.isEmpty(roads.get(0).getName())) {
					road = roads.get(0).getName();
				}
				setCityAndStreet(city, road);
			}
		}
		
	}
	
	@Override
	public void onGeocodeSearched(GeocodeResult result, int i) {
		Log.v(TAG, "onGeocodeSearched: " + result);
		// Only code 0 with a non-empty list is handled, and the first match is used. The camera
		// move that follows triggers onCameraChangeFinish.
		if (i == 0) {
			if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
				GeocodeAddress address = result.getGeocodeAddressList().get(0);
				aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new com.amap.api.maps.model.LatLng(
						address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude()), 17));
			}
		}
	}
	
	/**
	 * 对地图进行监听
	 */
	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
		// Hidden while the camera moves and shown again in onCameraChangeFinish, so the button
		// only offers a settled position.
		useThisLocation.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		Log.v(TAG, "onCameraChangeFinish: " + cameraPosition);
		com.amap.api.maps.model.LatLng centre = new com.amap.api.maps.model.LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
		
		// Stored as "latitude,longitude". For example, a centre at 31.3, 120.6 gives "31.3,120.6".
		dataLatLng = new StringBuilder().append(centre.latitude).append(",")
				.append(centre.longitude).toString();
		
		useThisLocation.setVisibility(View.VISIBLE);
		
		LatLonPoint point = new LatLonPoint(centre.latitude, centre.longitude);
		
		RegeocodeQuery query = new RegeocodeQuery(point, 500, "autonavi");// 第一个参数表示一个Latlng
		// 第二参数表示范围多少米
		// 第三个参数表示是火系坐标系还是GPS原生坐标系
		geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
		
	}
	
	@Override
	protected void myLocation() {
		// Does nothing before bindView has set aMap, or before the first accepted fix.
		if (aMap != null && currentLocation != null) {
			Log.d(TAG,
					String.format("Current location: %f, %f", currentLocation.getLatitude(),
							currentLocation.getLongitude()));
			aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new com.amap.api.maps.model.LatLng(
					currentLocation.getLatitude(), currentLocation.getLongitude()), 17));
		}
	}
	
	@Override
	protected void searchPlaces(String newText) {
		try {
			// Tips are limited to dataCity, and results arrive in onGetInputtips. An AMapException
			// is only logged, and no tips follow.
			inputTips.requestInputtips(newText, dataCity);
		}
		catch (AMapException e) {
			Log.e(TAG, "amap Error: " + e);
			e.printStackTrace();
		}
	}
	
	@Override
	public void onGetInputtips(List<Tip> tipList, int rCode) {
		// Only code 0 is handled. A null list leaves the current adapter untouched, while an empty
		// list passes an empty list of names.
		if (rCode == 0) {// 正确返回
			List<String> listString = new ArrayList<>();
			if (tipList != null) {
				for (int i = 0; i < tipList.size(); i++) {
					listString.add(tipList.get(i).getName());
				}
				setAutocompleteAdapter(listString);
			}
		}
		
	}
	
}
