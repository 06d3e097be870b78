/*
 * Gson-mapped store entry whose id, website_code and website_id keys fill storeId, cityCode and
 * websiteId. Two helpers turn it into display data: a name that is replaced by a localized label
 * for demo stores, and a city icon resource looked up from cityCode.
 */
package com.misaro.app.model;

import android.content.Context;

import com.misaro.app.R;
import com.misaro.app.utils.StoreLocatorHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * {
 "id": "9",
 "code": "CHANGSHA_chinees",
 "name": "Changsha",
 "group_id": "1",
 "website_id": "1",
 "website_code": "CHANGSHA",
 "is_demo": "1"
 }
 */

public class StoreInfo {

    @Expose
    @SerializedName("id")
    public int storeId;

    @Expose
    @SerializedName("code")
    public String code;

    @Expose
    public String name;

    @Expose
    @SerializedName("website_code")
    public String cityCode;

    @Expose
    @SerializedName("website_id")
    public String websiteId;

    @Expose
    @SerializedName("is_demo")
    public boolean isDemo;

    /**
     * The demo flag wins over name; for non-demo stores the raw name is returned as is, possibly
     * null.
     */
    public String getDisplayName(Context context) {
        if (isDemo)
            return context.getString(R.string.store_locator_demo_store_display_name);
        return name;
    }

    /**
     * Passes cityCode straight to StoreLocatorHelper, so its value decides the icon.
     */
    public int getCityIconImageResource(Context context) {
        return StoreLocatorHelper.getCityIconImageResource(context, cityCode);
    }
}
