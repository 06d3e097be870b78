/*
 * Keeps app-wide settings as named keys: the API and customer access tokens, the age-agreement
 * flag, the app version, the device locale and resolution, and the customer cart id. String
 * getters return an empty string, and the age flag returns false, when a key is unset.
 * getCustomerAuthorization builds a Bearer header value from the stored customer token, and
 * clearCache wipes every key in the file.
 */
package com.misaro.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Singleton over the MISARO.PREF preferences file. Every setter commits synchronously on the
 * calling thread.
 */
public class LibFile {
	Context context;

	SharedPreferences settings;
	
	private static LibFile instance;

	/**
	 * Mode 0 is Context.MODE_PRIVATE.
	 */
	private LibFile(Context context) {
		this.context = context;
		settings = context.getSharedPreferences(
				AppConstants.PREFS_FILE_NAME_PARAM, 0);
	}

	public static LibFile getInstance(Context context)
	{
		// Only the first caller's context is kept; contexts passed in later are ignored.
		if(null == instance){
			instance = new LibFile(context);
		}
		return instance;
	}
	
	public String getAccessToken() {
		return settings.getString("access_token", "");
	}
	
	public void setAccessToken(String token) {
		settings.edit().putString("access_token", token).commit();
	}
	
	public boolean isAgeAgreed() {
		return settings.getBoolean("age_agreed", false);
	}

	public void setAgeAgreed(boolean aged) {
        settings.edit().putBoolean("age_agreed", aged).commit();
    }
	
	public String getCustomerAccessToken() {
		return settings.getString("customer_access_token", "");
	}

	public String getCustomerAuthorization() {
		// Example: a stored token abc gives "Bearer abc".
		return "Bearer".concat(" ").concat(getCustomerAccessToken());
	}

	public void setCustomerAccessToken(String token) {
		settings.edit().putString("customer_access_token", token).commit();
	}


	public void setAppVersion(String version) {
		settings.edit().putString("app_version", version).commit();
	}

	public String getAppVersion() {
		return settings.getString("app_version", "");
	}

	public void setDeviceLocale(String locale) {
		settings.edit().putString("device_locale", locale).commit();
	}

	public String getDeviceLocale() {
		return settings.getString("device_locale", "");
	}


	public void setDeviceResolution(String resolution) {
		settings.edit().putString("device_resolution", resolution).commit();
	}
	
	public String getDeviceResolution() {
		return settings.getString("device_resolution", "");
	}

	public void setCustomerCartId(String id) {
		settings.edit().putString("customer_cart_id", id).commit();
	}

	public String getCustomerCartId() {
		return settings.getString("customer_cart_id", "");
	}

	public void clearCache() {
        // Removes all keys, including both tokens and the age flag, not only cached data.
        settings.edit().clear().commit();
    }
}
