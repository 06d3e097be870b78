/*
 * Supports the store locator's use of location: it tests whether system location providers and
 * fine-location permission are available, shows alerts that send the user to the matching settings
 * screen, and picks a drawable for a city. A static flag records whether a location has been
 * updated, and hasValidLocation combines that flag with the permission check.
 */
package com.misaro.app.utils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.misaro.app.AppShared;
import com.misaro.app.R;

public class StoreLocatorHelper {

  public static void showLocationDisabledAlert(final Context context) {
    // The service state picks both the message and what the button opens: with providers on, the
    // missing piece must be app permission, so app settings open; otherwise the location source
    // settings open.
    final boolean _isLocationServiceEnabled = isSystemLocationServiceEnabled(context);

    int _msgResId = _isLocationServiceEnabled ? R.string.no_loc_permission_alert : R.string.loc_service_disabled_alert;
    new AlertDialog.Builder(context).setCancelable(false).setTitle(R.string.app_name).setMessage(_msgResId)
        .setPositiveButton(R.string.dialog_info_location_settings, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            if (_isLocationServiceEnabled) {
              SystemUtils.openAppSettings(context);
            } else {
              openSystemLocationServiceSettings(context);
            }
          }
        }).setNegativeButton(R.string.ok, null).create().show();
  }

  public static void showStoreUnchangeableAlert(final Context context) {
    new AlertDialog.Builder(context).setCancelable(false).setTitle(R.string.app_name)
            .setMessage(context.getString(R.string.store_locator_alert_city_unchangeable_fmt, AppShared.getStoreName()))
            .setPositiveButton(R.string.ok, null)
            .create().show();
  }

  public static int getCityIconImageResource(Context context, String city) {
    int _result = -1;
    if (!TextUtils.isEmpty(city)) {
      // For example, the city "x" looks up the drawable city_icon_x in the app's own package.
      String _iconName = "city_icon_" + city;
      _result = context.getResources().getIdentifier(_iconName, "drawable", context.getApplicationInfo().packageName);
    }
    // _result stays -1 for an empty city and getIdentifier gives 0 for an unknown name, so both
    // cases fall back to city_icon_general.
    if(_result <= 0) {
      _result = R.drawable.city_icon_general;
    }
    return _result;
  }

  public static boolean hasValidLocation(Context context) {
    return isLocationUpdated() && isLocationPermissionGranted(context);
  }

  public static boolean isLocationPermissionGranted(Context context) {
    // Permission only counts when location service is also enabled, so this returns false with
    // providers off even if the permission is granted.
    return isSystemLocationServiceEnabled(context) && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
  }

  public static boolean isSystemLocationServiceEnabled(Context context) {
    LocationManager _locMgr = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
    // Either the GPS provider or the network provider being on is enough.
    return _locMgr.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            _locMgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
  }

  public static void openSystemLocationServiceSettings(Context context) {
    context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
  }

  private static boolean _isLocationUpdated;

  public static boolean isLocationUpdated() {
    return _isLocationUpdated;
  }

  public static void setIsLocationUpdated(boolean flag) {
    _isLocationUpdated = flag;
  }

  private static Location _location;

  public static void saveLocation(Location location) {
    _location = location;
  }
}
