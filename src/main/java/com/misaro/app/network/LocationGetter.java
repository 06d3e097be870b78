/*
 * Finds the device position with the AMap SDK and maps it to a store. A fix goes through
 * onLocationChanged, which saves it, tells the OnResultListener and asks the server which store
 * serves those coordinates. handleNewStore then saves that store and gives the listener both the
 * old and the new store. locateStoreExplicitly starts from a store ID instead. Each request
 * replaces the shared resultListener, so only the latest caller hears results.
 */
package com.misaro.app.network;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.misaro.app.AppShared;
import com.misaro.app.model.Store;
import com.misaro.app.utils.LibFile;
import com.misaro.app.utils.StoreLocatorHelper;
import com.misaro.app.utils.SystemUtils;
import com.misaro.app.utils.TextUtils;

import java.util.HashMap;
import java.util.Locale;

import retrofit.RetrofitError;

public class LocationGetter implements LocationListener {

    private static final String TAG = LocationGetter.class.getSimpleName();

    protected LocationManager locationManager;
    private OnResultListener resultListener;
    private boolean isGPSEnabled;
    private boolean isNetworkEnabled;
    protected Context context;


	//声明AMapLocationClient类对象
	public AMapLocationClient mLocationClient = null;

	public AMapLocationListener mLocationListener = null;
	public AMapLocationClientOption mLocationOption = null;

    /**
     * Snapshots whether the GPS and network providers are on; the flags are not re-read per
     * request, so a later toggle shows only after re-initialising.
     */
    protected void initialize() {
        isGPSEnabled = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);

        isNetworkEnabled = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Converts only a successful fix: a null input or any non-zero error code gives null, which
     * onLocationChanged reports as an error. Only latitude and longitude are copied, under an
     * empty provider name.
     */
    private static Location getLocationFromAMapLocation(AMapLocation location) {
        if (location != null && location.getErrorCode() == 0) {
            Location loca = new Location("");
            loca.setLatitude(location.getLatitude());
            loca.setLongitude(location.getLongitude());
            return loca;
        }
        return null;
    }

	public void requestAMapLocation(OnResultListener resultListener, Activity activity) {
		requestAMapLocation(resultListener, activity, false);
	}

    /**
     * The AMap client is built only while mLocationClient is null. Every call replaces
     * resultListener and starts a fix.
     */
    public void requestAMapLocation(OnResultListener resultListener, Activity activity, boolean newTask) {
        this.resultListener = resultListener;

        Log.d(TAG, String.format(
                "requestLocation - isGPSEnabled: %b, isNetworkEnabled: %b",
                isGPSEnabled, isNetworkEnabled));

        Log.d(TAG, "location mode: "
                + SystemUtils.getLocationMode(activity));

        // With no provider on, the current store's saved coordinates are still sent to the server
        // before the listener gets onLocationError, and AMap is not started.
        if (!isGPSEnabled && !isNetworkEnabled) {
            sendLocation(AppShared.getStore());
            resultListener.onLocationError();
        } else {

			if (mLocationClient == null) {
				// 初始化定位
				//设置定位回调监听
				mLocationListener = new AMapLocationListener() {
					@Override
					public void onLocationChanged(AMapLocation aMapLocation) {
						Log.d(TAG, "called onLocationChanged");
						if (aMapLocation != null) {
							if (aMapLocation.getErrorCode() == 0) {
								Log.d(TAG, "Amap Location success" + aMapLocation);
								Log.d(TAG, String.format("Amap location: %s", aMapLocation));
							} else {
								Log.d(TAG, "Amap Location failed" + aMapLocation);
								//显示错误信息ErrCode是错误码，errInfo是错误信息
								Log.e("AmapError","location Error, ErrCode:"
										+ aMapLocation.getErrorCode() + ", errInfo:"
										+ aMapLocation.getErrorInfo());
							}

						}

						// Reached for every callback, failures included. The call dispatches
						// virtually, so a subclass override of onLocationChanged, such as the
						// main-thread hop, applies here.
						LocationGetter.this.onLocationChanged(getLocationFromAMapLocation(aMapLocation));
					}
				};

				//初始化定位
                mLocationClient = new AMapLocationClient(context);

				//设置定位回调监听
				mLocationClient.setLocationListener(mLocationListener);

				//初始化AMapLocationClientOption对象
                mLocationOption = new AMapLocationClientOption();

                // 精确定位模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
				//设置是否只定位一次
				mLocationOption.setOnceLocation(true);
				//设置定位请求超时时间，单位是毫秒
				mLocationOption.setHttpTimeOut(30 * 1000);

				mLocationClient.setLocationOption(mLocationOption);

			}

				//启动定位
                mLocationClient.startLocation();
		}
    }

	/**
	 * Detaches the listener before stopping, so no late fix reaches onLocationChanged. It then
	 * drops the client, so the next request builds a fresh one.
	 */
	public void stopRequestingAMapLocation() {
		if (mLocationClient != null) {
			mLocationClient.setLocationListener(null);
			mLocationClient.stopLocation();
			mLocationClient = null;
		}
	}

    /**
     * Stops AMap and, if a listener is set, reports onLocationTimeout to it.
     */
    protected void cancelLocation() {
        stopRequestingAMapLocation();
        if (resultListener != null) {
           resultListener.onLocationTimeout();
        }
    }

    /**
     * Feeds a hand-built GPS-provider Location through the normal success path, so a store is
     * looked up just as for a real fix.
     */
    protected void fakeLocation(double lat, double lon) {
        Log.d(TAG, "called fakeLocation");

        Location testLocation = new Location(LocationManager.GPS_PROVIDER);

        testLocation.setLatitude(lat);
        testLocation.setLongitude(lon);

        onLocationChanged(testLocation);
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.d(TAG, "onLocationChanged: " + location);

        // A null location means the fix failed: nothing is saved and only onLocationError is sent.
        if (location != null) {

            StoreLocatorHelper.setIsLocationUpdated(true);

            StoreLocatorHelper.saveLocation(location);

            // Stops any LocationManager updates registered for this object, so one fix ends the
            // request.
            locationManager.removeUpdates(this);

            if (resultListener != null) {
                resultListener.onLocationUpdated(location);
            }

            // The store lookup starts after the listener is told, so onLocationUpdated precedes
            // any onNewResult for this fix.
            checkNewLocation(location.getLatitude(),
                    location.getLongitude());

        } else {
            if (resultListener != null) {
                resultListener.onLocationError();
            }
        }
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        Log.d(TAG, String.format("onStatusChanged: %s, status: %d", s, i));
    }

    @Override
    public void onProviderEnabled(String s) {
        Log.d(TAG, "onProviderEnabled: " + s);
    }

    @Override
    public void onProviderDisabled(String s) {
        Log.d(TAG, "onProviderDisabled: " + s);
    }

    /**
     * Skips positioning: the store with this ID is fetched, its coordinates are reported to the
     * server, and it goes to handleNewStore as the new store. Errors are only logged and token
     * expiry is ignored, so in those cases the listener hears nothing.
     */
    public void locateStoreExplicitly(final OnResultListener resultCallback,
                                      int storeId) {

        this.resultListener = resultCallback;

        BXOAppAPIManager.getInstance().getStoreDetailsById(storeId,
                new BxoRestCallback<Store>() {
                    @Override
                    public void onSuccess(Store data) {

                        Log.d(TAG, "locateStoreExplicitly: onSuccess");

                        sendLocation(data);

                        handleNewStore(data);
                    }

                    @Override
                    public void onTokenExpired() {

                    }

                    @Override
                    public void onError(RuntimeException error
                            , RetrofitError retrofitError) {

                        try {
                            Log.d(TAG, "locateStoreExplicitly: onError"
                                    + retrofitError.getMessage());

                            retrofitError.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Parses the store's "lat,lon" text: "1.5,2.5" sends latitude 1.5 and longitude 2.5 with the
     * store ID. Any count of parts other than two, or a part Double.valueOf cannot parse, sends
     * nothing.
     */
    private void sendLocation(Store data) {
        if (data != null
                && TextUtils.isNotEmpty(data.location)) {
            String location = data.location;

            String[] array = location.split(",");

            if (array.length == 2) {
                try {

                    sendMyLocation(Double.valueOf(array[0]), Double.valueOf(array[1]),
                            data.storeId);

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Asks the server which store serves these coordinates, passing the default locale string,
     * such as en_US, as the language. Only on success are the coordinates saved to AppShared and
     * the store passed on; failures and token expiry are ignored.
     */
    protected void checkNewLocation(final double lat, final double lon) {

        try {
            LibFile.getInstance(context);

            HashMap<String, Object> params = new HashMap<>();

            params.put("language", Locale.getDefault().toString());

            HashMap<String, Object> coordinates = new HashMap<>();
            coordinates.put("latitude", lat);
            coordinates.put("longitude", lon);

            params.put("coordinates", coordinates);

            BXOAppAPIManager.getInstance().getStoreDetailsByLocation(params,
                    new BxoRestCallback<Store>() {
                        @Override
                        public void onSuccess(Store data) {
                            try {
                                AppShared.saveLocation(lat, lon);
                                handleNewStore(data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onTokenExpired() {

                        }

                        @Override
                        public void onError(RuntimeException error,
                                            RetrofitError retrofitError) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * oldStore is read before the new result is saved, so the listener gets the store as it stood
     * before this call alongside the new one.
     */
    protected void handleNewStore(Store data) {
        Store oldStore = AppShared.getStore();

        ApplicationData.saveCheckUpdateResult(data);

        if (resultListener != null) {
            resultListener.onNewResult(oldStore, data);
        }

    }

    /**
     * Reports the position to the user account API with the device locale. store_id is added only
     * when a store is known, as when called from sendLocation, and the outcome is ignored.
     */
    protected void sendMyLocation(double lat, double lon, Integer storeId) {

        try {

            LibFile FileUtils = LibFile.getInstance(context);

            final HashMap<String, Object> params = new HashMap<>();

            params.put("language", FileUtils.getDeviceLocale());

            HashMap<String, Object> coordinates = new HashMap<>();
            coordinates.put("latitude", lat);
            coordinates.put("longitude", lon);

            if (storeId != null) {
                params.put("store_id", storeId);
            }

            params.put("coordinates", coordinates);

            UserAccountAPIManager.getInstance().setCustomerGeoLocation(params, new BxoRestCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {

                }

                @Override
                public void onTokenExpired() {

                }

                @Override
                public void onError(RuntimeException error, RetrofitError retrofitError) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors come when both providers are off or a fix fails, and timeouts come from
     * cancelLocation. Updates come with each valid fix, and new results carry the previous and new
     * store after a successful lookup.
     */
    public interface OnResultListener {
        void onLocationError();

        void onLocationTimeout();

        void onLocationUpdated(Location location);

        void onNewResult(Store oldStore, Store data);
    }
}
