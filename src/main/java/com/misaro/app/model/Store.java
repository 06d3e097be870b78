package com.misaro.app.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Store information
 * {
 * "store_id": "11",
 * "store_abbreviation": "11",
 * "code": "chongqing_en",
 * "name": "Chongqing",
 * "group_id": "1",
 * "website_id": "1",
 * "is_demo": "0"
 * "display_original_price": "1"   // Indicate if the app should display the original bottle price on top
 * }
 */
public class Store {
    /**
     * The server sends these ids as quoted numbers, as in the sample above; they are read into int
     * fields.
     */
    @Expose
    @SerializedName("store_id")
    public int storeId;

    @Expose
    @SerializedName("store_abbreviation")
    public String abbreviation;

    @Expose
    @SerializedName("code")
    public String code;

    @Expose
    @SerializedName("name")
    public String storeName;

    @Expose
    @SerializedName("group_id")
    public int groupId;

    @Expose
    @SerializedName("website_id")
    public int websiteId;

    @Expose
    @SerializedName("website_code")
    public String websiteCode;

    @Expose
    @SerializedName("opening_time")
    public String openTime;

    @Expose
    @SerializedName("closing_time")
    public String closeTime;

    @Expose
    @SerializedName("weekend_days")
    public String weekendDays;

    @Expose
    @SerializedName("weekend_opening_time")
    public String weekendOpenTime;

    @Expose
    @SerializedName("weekend_closing_time")
    public String weekendCloseTime;

    /**
     * {
     "CN": "RMB",
     "HK": "HKD",
     "MO": "MOP"
     }
     */
    @Expose
    @SerializedName("currency")
    public Currency currency;

    /**
     * The initializer supplies the value only when the key is absent.
     */
    @Expose
    @SerializedName("is_demo")
    public boolean isDemo = false;

    // Default currency when checking out
    @Expose
    @SerializedName("default_currency")
    public String defaultCurrency;

    @Expose
    @SerializedName("allowed_currencies")
    public String allowCurrencies;

    /**
     * "USD_HKD": 7.75,
     "USD_RMB": 6.2,
     "USD_MOP": 7.75
     */
    @Expose
    @SerializedName("exchange_rates")
    public ExchangeRates exchangeRates;

    /**
     * Stays 0 when the server omits it.
     */
    @Expose
    @SerializedName("top_free_bottle_price")
    public int topFreeBottlePrice = 0;

    @Expose
    @SerializedName("geo_location")
    public String location;

    @Expose
    @SerializedName("store_email")
    public String email;

    @Expose
    @SerializedName("phone")
    public String phone;

    /**
     * Stays "" only when the key is absent; an explicit JSON null still sets it to null.
     */
    @Expose
    @SerializedName("promotion_image")
    public String promoImage = "";

    /**
     * If the app should display the original bottle price on top
     */
    @Expose
    @SerializedName("display_original_price")
    public boolean displayOriginalPrice;

    @Expose
    @SerializedName("header_logo")
    public String logo;

    /**
     * No SerializedName, so it maps to the JSON key "categories".
     */
    @Expose
    public Category categories;

    @Expose
    @SerializedName("is_china")
    public boolean isChina;

    @Expose
    @SerializedName("is_long_delivery")
    public boolean isLongDelivery;

    @Expose
    @SerializedName("default_category_id")
    public long defaultCategoryId;

    @Expose
    @SerializedName("header_welcome_text")
    public String headerWelcomeText;

    // Check if the day is a work day
    public boolean isWeek(int value) {
        if (TextUtils.isEmpty(weekendDays)) {
            // set default, Mon to Fri are work days
            return value != 0 && value != 6;
        } else {
            // For example, weekendDays "5,6" makes 5 and 6 non-working days.
            return !weekendDays.contains(Integer.toString(value));
        }
    }
}
