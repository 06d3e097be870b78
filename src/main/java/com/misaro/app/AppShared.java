/*
 * Holds app-wide static state and helpers. init sets it up at startup: fonts, the image folder,
 * screen width, a bitmap memory cache and the shared ImageLoader. The REST client is built lazily
 * against a base path made from the saved store subdomain, and it is dropped whenever that
 * subdomain changes so the next call rebuilds it. Small values live in the default shared
 * preferences: store id, subdomain, viewed coupons, selected address and location. Opening hours,
 * currency strings and image URLs are derived from the Store passed to setGlobalSettings, and many
 * methods use applicationContext or that Store without null checks, so init and setGlobalSettings
 * must run first.
 */
package com.misaro.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.view.WindowManager;

import androidx.annotation.ArrayRes;
import androidx.collection.LruCache;

import com.FensaLio.WebServices.MagentoService.MagentoService;
import com.misaro.app.model.Coupon;
import com.misaro.app.model.DeliveryInfo;
import com.misaro.app.model.ExchangeRates;
import com.misaro.app.model.HistoryEntry;
import com.misaro.app.model.Pagination;
import com.misaro.app.model.PaymentInformation;
import com.misaro.app.model.Store;
import com.misaro.app.model.StoreInfo;
import com.misaro.app.network.RestClient;
import com.misaro.app.utils.BooleanTypeAdapter;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.retrofit.Ok3Client;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import okhttp3.OkHttpClient;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.DurationFieldType;
import org.joda.time.MutableDateTime;
import org.joda.time.Period;
import org.joda.time.format.DateTimeFormat;

import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.converter.GsonConverter;

public class AppShared {
    private static final String TAG = "AppShared";

    /**
     * Returned by getStoreId when no id has been saved, so getProductShareLink then embeds -1 as
     * the store segment.
     */
    public static final int NO_STORE = -1;
    public static final String NO_STORE_VIEW = "no_store_view!";

    public static final String VIEWED_COUPONS = "viewd_coupons";
    public static final String CURRENT_STORE_ID = "current_store_id";
    private static final String CURRENT_STORE_SUBDOMAIN = "current_store_subdomain";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";

    /**
     * Assigned only by init; every preference, location and string helper below goes through it,
     * so calling them before init throws NullPointerException.
     */
    public static MisaRoApplication applicationContext;
    public static int sessionCounter;

    private static Store globalSettings;
    @Nullable
    private static RestClient magentoClient;
    @Nullable
    private static MagentoService magentoService;
    /**
     * Created in init by createLruCache; the add and get helpers synchronize on it and fail if
     * they run before init.
     */
    private static LruCache<String, Bitmap> mMemoryCache;

    public static File imagesFolder;
    public static Typeface[] myFonts;

    public static int displayWidth;
    public static final int DATA_VALIDITY_TIMEOUT = 3 * 60 * 1000; // 3mins
    /**
     * Not final, so changing it at runtime moves every threshold in getXOPointBottleResource.
     */
    public static int MAXIMUM_XO_POINTS = 50;
    public static final String TRACKING_ORDER = "tracking_order";
    public static final String ORDER_COMPLETED = "order_completed";

    @SuppressWarnings("WeakerAccess")
    public static String[] myFontNames = {
            "HVD Fonts - BrandonText-Regular.otf",
            "HVD Fonts - BrandonText-RegularItalic.otf",
            "HVD Fonts - BrandonText-Bold.otf",
            "HVD Fonts - BrandonText-Medium.otf",
            "HVD Fonts - BrandonText-Light.otf",
            "HVD Fonts - BrandonText-MediumItalic.otf",
            "HVD Fonts - BrandonText-BoldItalic.otf",
            "HVD Fonts - BrandonText-LightItalic.otf"
    };

    /**
     * Indexes into myFonts, which initFonts fills in the same order as myFontNames; reordering
     * either list without the other breaks the mapping.
     */
    public static int BT_Regular = 0;
    public static int BT_RegularItalic = 1;
    public static int BT_Bold = 2;
    public static int BT_Medium = 3;
    public static int BT_Light = 4;
    public static int BT_MediumItalic = 5;
    public static int BT_BoldItalic = 6;
    public static int BT_LightItalic = 7;

    public static final String NO_IMAGE = "no_selection";

    /**
     * Splits MAXIMUM_XO_POINTS into fifths with integer division. With 50 each level is 10: 0
     * gives bottle 0, 1 to 19 give bottle 1, 20 to 29 give 2, 30 to 39 give 3, 40 to 49 give 4,
     * and 50 or more give 5. A negative count also falls into bottle 1.
     */
    public static int getXOPointBottleResource(int xo_points) {
        int levelPoints = MAXIMUM_XO_POINTS / 5;

        if (xo_points == 0) {
            return R.drawable.free_bottle_new_0;
        } else if (xo_points < levelPoints * 2) {
            return R.drawable.free_bottle_new_1;
        } else if (xo_points < levelPoints * 3) {
            return R.drawable.free_bottle_new_2;
        } else if (xo_points < levelPoints * 4) {
            return R.drawable.free_bottle_new_3;
        } else if (xo_points < levelPoints * 5) {
            return R.drawable.free_bottle_new_4;
        } else {
            return R.drawable.free_bottle_new_5;
        }
    }

    @Deprecated
    public static boolean isValidImage(String image_path) {
        // Rejects null, empty and the NO_IMAGE sentinel; it does not check the extension.
        return !TextUtils.isEmpty(image_path) && !NO_IMAGE.equals(image_path);
    }

    /**
     * Compares only the last four characters, lowercased, and needs more than five characters. So
     * "photo.JPG" passes through ".jpg", and "photo.jpeg" passes through "jpeg". "a.gif" and any
     * path of five characters or fewer return false.
     */
    public static boolean isValidImagePath(@Nullable String image_path) {
        if (image_path == null) {
            return false;
        }
        if (image_path.length() > 5) {
            String ext = image_path.substring(image_path.length() - 4).toLowerCase();
            List validImages = Arrays.asList(".png", ".jpg", "jpeg", ".svg");
            return validImages.contains(ext);
        }
        return false;
    }

    /**
     * isLiveEnvironment always returns true, so the host comes from getServerHost. The test
     * "server_url" override therefore changes both the media host and the API host.
     */
    private static String getResourceCDNHost() {
        if (isLiveEnvironment()) {
            return getServerHost("https://media.store.example");
        } else {
            return "https://media.store.example";
        }
    }

    private static String getProductImageBasePath() {
        return getResourceCDNHost() + "/pub/media/catalog/product";
    }

    /**
     * No separator is added, so imagePath must start with "/": "/a/b.jpg" yields
     * ".../catalog/product/a/b.jpg". An empty or null path returns the bare base path.
     */
    public static String getProductImageUrl(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return getProductImageBasePath();
        }
        return getProductImageBasePath().concat(imagePath);
    }

    public static String getPrizeImageBasePath() {
        return getResourceCDNHost() + "/pub/media/store/";
    }

    public static String getPromoImageBaseURL() {
        return getResourceCDNHost() + "/pub/media/store/app/";
    }

    private static final String PROMO_IMAGE = "current_promo_image";

    private static String getBannerImageHost() {
        return getResourceCDNHost();
    }

    /**
     * Concatenates directly with no separator, and unlike getProductImageUrl it has no empty
     * check, so a null imagePath throws.
     */
    public static String getBannerImageUrl(String imagePath) {
        return getBannerImageHost().concat(imagePath);
    }

    /**
     * Appends the product id and the saved store id, so product "42" in store 3 ends in
     * ".../id/42/s/3". With no saved store the last segment is -1.
     */
    public static String getProductShareLink(String productId) {
        if (isLiveEnvironment()) {
            return new StringBuilder()
                    .append("https://shop.store.example/xocatalog/products/view/id/")
                    .append(productId).append("/s/").append(getStoreId()).toString();
        } else {
            return new StringBuilder()
                    .append("https://dev-shop.store.example/xocatalog/products/view/id/")
                    .append(productId).append("/s/").append(getStoreId()).toString();
        }
    }

    /**
     * The subdomain is read on every call; with the default "all" the path ends in "/rest/all/V1".
     * getMagentoClient fixes the endpoint when it builds the client, so a later change only takes
     * effect after resetServers.
     */
    private static String getApiBasePath() {
        String store_token = getStoreSubdomain();
        if (isLiveEnvironment()) {
            return getServerHost("https://shop.store.example") + "/rest/" + store_token + "/V1";
        } else {
            return "https://dev-shop.store.example/rest/" + store_token + "/V1";
        }
    }

    /**
     * The developer setting "server_url" in test_prefs replaces the given host when it is set.
     */
    public static String getServerHost(String defaultHost) {
        return applicationContext.getSharedPreferences("test_prefs", Context.MODE_PRIVATE)
                .getString("server_url", defaultHost);
    }

    public static boolean isLiveEnvironment() {
        // The test preference is read but the live server is always used
        applicationContext.getSharedPreferences("test_prefs", Context.MODE_PRIVATE)
                .getBoolean("live_server", false);
        return true;
    }

    /**
     * Built once and cached. saveStoreSubdomain nulls the cache through resetServers when the
     * subdomain changes, and the next call rebuilds it with the new endpoint. The Gson instance is
     * used only by this client's converter.
     */
    public static RestClient getMagentoClient() {
        if (magentoClient == null) {
            GsonBuilder builder = new GsonBuilder();
            // Final, transient and static fields on the models are skipped during both
            // serialization and deserialization.
            builder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
            // Quoted flags such as "is_demo": "1" read as true, as JSON true does.
            builder.registerTypeAdapter(boolean.class, new BooleanTypeAdapter());
            builder.registerTypeAdapter(Boolean.class, new BooleanTypeAdapter());
            Gson gson = builder.registerTypeAdapter(Date.class, new DateDeserializer()).create();

            // A slow connect fails after 5 seconds, while slow responses get up to 60 seconds to
            // arrive.
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .readTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();

            RestAdapter.Builder adapterBuilder = new RestAdapter.Builder()
                    .setConverter(new GsonConverter(gson))
                    .setClient(new Ok3Client(httpClient))
                    .setEndpoint(AppShared.getApiBasePath());

            // Request and response headers are written to logcat under the "magentoClient" tag;
            // bodies are not logged at this level.
            adapterBuilder
                    .setLogLevel(RestAdapter.LogLevel.HEADERS)
                    .setLog(new AndroidLog("magentoClient"));

            magentoClient = adapterBuilder.build().create(RestClient.class);
        }
        return magentoClient;
    }

    /**
     * The context field is stored first because later helpers read it statically. The LRU cache
     * must exist before any addBitmapToMemoryCache call, and ImageLoader.getInstance() needs this
     * init before it can load images.
     */
    static void init(MisaRoApplication applicationContext) {
        AppShared.applicationContext = applicationContext;

        initFonts(applicationContext);
        initFolder(applicationContext);

        initDisplaySize(applicationContext);

        createLruCache();

        // RGB_565 uses two bytes per pixel instead of four. Images are scaled exactly to the
        // target view and cached both in memory and on disk; the loader's memory cache takes 25%
        // of the heap.
        DisplayImageOptions.Builder iBuilder = new DisplayImageOptions.Builder();
        iBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        iBuilder.imageScaleType(ImageScaleType.EXACTLY);
        iBuilder.cacheInMemory(true);
        iBuilder.cacheOnDisk(true);
        ImageLoaderConfiguration.Builder cBuilder = new ImageLoaderConfiguration.Builder(applicationContext);
        cBuilder.defaultDisplayImageOptions(iBuilder.build());
        cBuilder.memoryCacheSizePercentage(25);
        ImageLoader.getInstance().init(cBuilder.build());
    }

    public static Store getStore() {
        return globalSettings;
    }

    /**
     * Persisting the store code as the subdomain may reset the cached REST client. A null settings
     * object is stored but leaves the saved subdomain untouched.
     */
    public static void setGlobalSettings(Store settings) {
        globalSettings = settings;

        if (globalSettings != null) {
            saveStoreSubdomain(globalSettings.code);
        }
    }

    private static void initDisplaySize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        displayWidth = displayMetrics.widthPixels;
    }

    /**
     * Tries app-specific external storage first, then a "product" folder under internal files,
     * then a folder on the external storage root.
     */
    private static void initFolder(Context context) {
        imagesFolder = context.getExternalFilesDir("product");

        if (imagesFolder == null) {
            File appFolder = context.getFilesDir();
            if (appFolder != null) {
                imagesFolder = new File(appFolder, "product");
            }
            // new File(appFolder, ...) is never null, so this last fallback runs only when
            // getFilesDir returned null. mkdirs then creates the chosen path, and its false result
            // for an existing folder is ignored.
            if (imagesFolder == null) {
                imagesFolder = new File(Environment.getExternalStorageDirectory(), "storeApp/product");
            }
        }
        //noinspection ResultOfMethodCallIgnored
        imagesFolder.mkdirs();
    }

    /**
     * Loads every name in myFontNames from the assets "font/" folder; a missing asset makes
     * Typeface.createFromAsset throw during init.
     */
    private static void initFonts(Context context) {
        myFonts = new Typeface[myFontNames.length];
        for (int i = 0; i < myFontNames.length; i++) {
            myFonts[i] = Typeface.createFromAsset(context.getAssets(), "font/" + myFontNames[i]);
        }
    }

    private static void createLruCache() {
        // Size is in kilobytes: a quarter of the maximum heap. A 256 MB heap gives 262144 KB / 4 =
        // 65536 KB.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 4;
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Returns kilobytes to match cacheSize; a 100 x 100 ARGB_8888 bitmap has 400 bytes
                // per row, giving 40000 / 1024 = 39.
                return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
            }

            @Override
            protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
                super.entryRemoved(evicted, key, oldValue, newValue);
            }
        };
    }

    /**
     * Keeps the first bitmap stored for a key; a later bitmap under the same key is ignored rather
     * than replacing it.
     */
    public static void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        synchronized (mMemoryCache) {
            if (mMemoryCache.get(key) == null) {
                mMemoryCache.put(key, bitmap);
            }
        }
    }

    public static Bitmap getBitmapFromMemCache(String key) {
        synchronized (mMemoryCache) {
            return mMemoryCache.get(key);
        }
    }

    /**
     * Returns today's open and close times only when now is outside them, and null during working
     * hours. It needs a Store to be set and its time strings in HH:mm:ss form.
     */
    public static Pair<DateTime, DateTime> getOperationHoursIfNeeded() {
        Store store = getStore();
        DateTime now = DateTime.now();

        // Joda numbers Monday 1 through Sunday 7; Sunday becomes 0, so isWeek receives 0 to 6.
        int dayOfWeek = now.getDayOfWeek();
        if (dayOfWeek == DateTimeConstants.SUNDAY) {
            dayOfWeek = 0;
        }

        boolean workHours = store.isWeek(dayOfWeek);

        String open = workHours ? store.openTime : store.weekendOpenTime;
        DateTime openTime = formatTime(open);

        String close = workHours ? store.closeTime : store.weekendCloseTime;
        DateTime closeTime = formatTime(close);

        if (now.isBefore(openTime) || now.isAfter(closeTime)) {
            return Pair.create(openTime, closeTime);
        }
        return null;
    }

    /**
     * Puts the parsed clock time onto today's date with milliseconds cleared. A string not in
     * HH:mm:ss form makes Joda throw IllegalArgumentException.
     */
    public static DateTime formatTime(String time) {
        MutableDateTime closeTime = DateTime.now().toMutableDateTime();
        DateTime parseTime = DateTimeFormat.forPattern("HH:mm:ss").parseDateTime(time);
        closeTime.setHourOfDay(parseTime.getHourOfDay());
        closeTime.setMinuteOfHour(parseTime.getMinuteOfHour());
        closeTime.setSecondOfMinute(parseTime.getSecondOfMinute());
        closeTime.setMillisOfSecond(0);

        // A closing time of 23:59 is pushed one minute to midnight of the next day, so "23:59:00"
        // gives 00:00:00 tomorrow and the last minute of the day counts as open.
        if (closeTime.getHourOfDay() == 23
                && closeTime.getMinuteOfHour() == 59) {
            closeTime.add(60000L); // 1min later
        }

        return closeTime.toDateTime();
    }

    /**
     * Picks the newest fix across all enabled providers by fix time. A provider that throws
     * SecurityException because location permission is missing is logged and skipped.
     */
    public static LatLng getLastKnownLocation() {
        LocationManager location_manager = (LocationManager) applicationContext.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = location_manager.getProviders(true);
        double Latitude = 0;
        double Longitude = 0;
        if (providers != null) {
            long GPSLocationTime = 0;
            for (String provider : providers) {
                try {
                    Location l = location_manager.getLastKnownLocation(provider);
                    if (l == null) {
                        continue;
                    }
                    long locationTime = l.getTime();
                    if (locationTime > GPSLocationTime) {
                        GPSLocationTime = locationTime;
                        Latitude = l.getLatitude();
                        Longitude = l.getLongitude();
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        }
        // (0, 0) doubles as "no fix found", so a genuine fix at exactly that point is also
        // reported as null.
        if (Latitude == 0 && Longitude == 0) {
            return null;
        }
        return new LatLng(Latitude, Longitude);
    }

    public static int getStoreId() {
        return PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .getInt(CURRENT_STORE_ID, NO_STORE);
    }

    public static void saveStoreId(int current_store_id) {
        PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .edit().putInt(CURRENT_STORE_ID, current_store_id).apply();
    }

    /**
     * Stores the list as a JSON array string, replacing any earlier list.
     */
    public static void saveViewedCoupons(ArrayList<String> coupons) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(coupons);
        editor.putString(VIEWED_COUPONS, json);
        editor.apply();
    }

    /**
     * Returns null when nothing has been saved, because Gson yields null for a null JSON string.
     */
    public static ArrayList<String> getViewedCoupons() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        Gson gson = new Gson();
        String json = prefs.getString(VIEWED_COUPONS, null);
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public static String getStoreSubdomain() {
        Log.v(TAG, "getStoreSubdomain");
        return PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .getString(CURRENT_STORE_SUBDOMAIN, "all");
    }

    /**
     * The old value is compared before the new one is written; in that order a change is seen and
     * the cached clients are dropped so the next call uses the new API path.
     */
    public static void saveStoreSubdomain(String subdomain) {
        Log.v(TAG, "saveStoreSubdomain:" + subdomain);
        if (!getStoreSubdomain().equals(subdomain)) {
            resetServers();
        }
        PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .edit().putString(CURRENT_STORE_SUBDOMAIN, subdomain).apply();
    }

    private static void resetServers() {
        magentoClient = null;
        magentoService = null;
    }

    public static boolean playServiceAvailable = false;
    /**
     * Needs globalSettings to be set, otherwise it throws NullPointerException.
     */
    public static boolean shouldUseGoogleApi() {
        return playServiceAvailable && !globalSettings.isChina;
    }

    public static String getAddressNote(String note) {
        // Uses the app's own TextUtils, not the android.text one imported above.
        return com.misaro.app.utils.TextUtils.isEmpty(note) ? applicationContext.getString(R.string.default_abbr) : note;
    }

    /**
     * Splits the comma list into keys 0 to n-1, so "USD,EUR" gives {0: "USD", 1: "EUR"}. Spaces
     * are not trimmed, and a demo store or null list gives an empty array. A Store must be set.
     */
    public static SparseArray<String> getAllowCurrencyCodes() {
        Store store = getStore();

        SparseArray<String> codes = new SparseArray<>();

        if (!store.isDemo && store.allowCurrencies != null) {
            String[] allow_currencies = store.allowCurrencies.split(",");
            int index = 0;
            for (String currency : allow_currencies) {
                codes.put(index++, currency);
            }
        }
        return codes;
    }

    /**
     * Returns (code, (symbol, rate)). The fallback is "DM" with rate 1 when no store is set or it
     * is a demo, and "?" when the default currency is not in the code array.
     */
    public static Pair<String, Pair<String, Float>> getDefaultCurrency(Context context) {
        String[] symbols = null;
        String[] code = null;
        List<ExchangeRates> exchangerates = null;
        Pair<String, Pair<String, Float>> result = Pair.create("DM", Pair.create("DM", 1f));

        Store store = getStore();
        if (store == null || store.isDemo) {
            return result;
        }

        String default_currency = store.defaultCurrency;

        Resources resources = context.getResources();
        code = resources.getStringArray(R.array.currency_code);
        symbols = resources.getStringArray(R.array.currency_symbol);

        exchangerates = store.currency.exchangerates;

        // currency_code and currency_symbol are read as parallel arrays. If codes were
        // {"USD","EUR"} and the default were "EUR", index 1 picks the second symbol; with no match
        // index equals the array length.
        int index = 0;
        for (String currency_code : code) {
            if (currency_code.equals(default_currency)) {
                break;
            }
            index++;
        }

        float rate = 1f;
        // Takes the first exchange rate whose target currency is the default one, and keeps 1 if
        // none matches.
        for (ExchangeRates exchangerate : exchangerates) {
            if (exchangerate.currency_to.equals(default_currency)) {
                rate = exchangerate.rate;
                break;
            }
        }

        return index < symbols.length ?
                Pair.create(code[index], Pair.create(symbols[index], rate)) :
                Pair.create("?", Pair.create("?", rate));
    }

    public static String getCouponValueString(Context context) {
        return getCurrencyValueString(context, R.array.coupon_value);
    }

    public static String getInviteCodeValueString(Context context) {
        return getCurrencyValueString(context, R.array.invite_code_value);
    }

    /**
     * Finds the default currency's index in currency_code and joins the symbol and the value at
     * that index. For example "€" and "5" give "€5". The value array must line up with
     * currency_code; a demo store or unknown currency gives "$0".
     */
    public static String getCurrencyValueString(Context context, @ArrayRes int value_array_id) {
        String[] symbols = null;
        String[] code = null;
        String[] values = null;

        Store store = getStore();
        if (store.isDemo) {
            return "$0";
        }

        String default_currency = store.defaultCurrency;

        Resources resources = context.getResources();
        code = resources.getStringArray(R.array.currency_code);
        symbols = resources.getStringArray(R.array.currency_symbol);
        values = resources.getStringArray(value_array_id);

        int index = 0;
        for (String currency_code : code) {
            if (currency_code.equals(default_currency)) {
                break;
            }
            index++;
        }

        return index < code.length ?
                String.format("%s%s", symbols[index], values[index]) :
                "$0";
    }

    private static final String SELECTED_ADDRESS = "selected_address";

    /**
     * Uses commit, so the write is finished to disk before this returns, unlike the apply calls
     * elsewhere.
     */
    public static void saveSelectedAddress(String address) {
        PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .edit().putString(SELECTED_ADDRESS, address).commit();
    }

    public static String getSelectedAddress() {
        return PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .getString(SELECTED_ADDRESS, null);
    }

    /**
     * Null during working hours. Before opening it counts to today's open; after closing it counts
     * to the next day's open.
     */
    public static Period getPeriodToWorkHours() {
        Pair<DateTime, DateTime> hours = getOperationHoursIfNeeded();
        if (hours == null) {
            return null;
        }
        Period period = null;
        DateTime now = DateTime.now();

        if (now.isBefore(hours.first)) {
            period = new Period(now, hours.first);
        } else if (now.isAfter(hours.second)) {
            DateTime nextDay = getNextDayOpenTime();
            period = new Period(now, nextDay);
        }
        return period;
    }

    /**
     * On Friday and Saturday the next day is a weekend day, so the weekend opening time is used;
     * otherwise the weekday one. The time is placed on today and then moved forward one day.
     */
    private static DateTime getNextDayOpenTime() {
        DateTime now = DateTime.now();
        if (now.getDayOfWeek() == DateTimeConstants.FRIDAY ||
                now.getDayOfWeek() == DateTimeConstants.SATURDAY) {
            DateTime nextDay = formatTime(globalSettings.weekendOpenTime);
            nextDay = nextDay.withFieldAdded(DurationFieldType.days(), 1);
            return nextDay;
        } else {
            DateTime nextDay = formatTime(globalSettings.openTime);
            nextDay = nextDay.withFieldAdded(DurationFieldType.days(), 1);
            return nextDay;
        }
    }

    /**
     * Takes the first result in the page and returns null when the page is empty; results must not
     * be null.
     */
    public static HistoryEntry getBestHistoryEntry(Pagination<HistoryEntry> pagination) {
        if (pagination.results.size() > 0) {
            return pagination.results.get(0);
        }
        return null;
    }

    /**
     * Matches the prefix of Locale.toString(), so both "zh_CN" and "zh_CN_#Hans" count.
     */
    public static boolean isChinaLocale() {
        final String localeName = Locale.getDefault().toString();
        return localeName.startsWith("zh_CN");
    }

    public static boolean isJapanLocale() {
        final String localeName = Locale.getDefault().toString();
        return localeName.startsWith("ja_JP");
    }

    private static List<StoreInfo> storeList;

    /**
     * When no list has been set it returns a new empty list, so items added to it are not kept.
     */
    public static List<StoreInfo> getStoreList() {
        if (storeList != null) {
            return storeList;
        }
        return new ArrayList<>();
    }

    public static void setStoreList(List<StoreInfo> storeListResult) {
        storeList = storeListResult;
    }

    public static StoreInfo getDemoStoreInfo() {
        for (StoreInfo storeInfo : getStoreList()) {
            if (storeInfo.isDemo) {
                return storeInfo;
            }
        }
        return null;
    }

    /**
     * Saved as floats, which keep about seven significant digits, so a latitude such as 35.6895123
     * comes back near 35.68951.
     */
    public static void saveLocation(double latitude, double longitude) {
        PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .edit()
                .putFloat(LATITUDE, (float) latitude)
                .putFloat(LONGITUDE, (float) longitude)
                .apply();
    }

    @Nullable
    public static Float getLatitude() {
        // Float.MIN_VALUE is the smallest positive float, not the most negative, and it serves as
        // the "never saved" marker that turns into null.
        float value = PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .getFloat(LATITUDE, Float.MIN_VALUE);
        if (value == Float.MIN_VALUE) {
            return null;
        }
        return value;
    }

    @Nullable
    public static Float getLongitude() {
        float value = PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .getFloat(LONGITUDE, Float.MIN_VALUE);
        if (value == Float.MIN_VALUE) {
            return null;
        }
        return value;
    }

    public static List<Coupon> coupons = new ArrayList<>();

    /**
     * Replaces the whole cached list with the server result; a null array throws.
     */
    public static void saveCoupons(Coupon[] couponsResult) {
        coupons.clear();
        coupons.addAll(Arrays.asList(couponsResult));
    }

    @Nullable
    public static Coupon findCoupon(String couponCode) {
        for (Coupon coupon : coupons) {
            if (coupon.code.equals(couponCode)) {
                return coupon;
            }
        }
        return null;
    }
    /**
     * Adds the coupon only when no coupon with the same code is cached, matching codes with
     * equals.
     */
    public static void saveCoupon(Coupon coupon) {
        if (findCoupon(coupon.code) == null) {
            coupons.add(coupon);
        }
    }

    private static Coupon selectedCoupon;

    public static void setCoupon(Coupon couponResult) {
        selectedCoupon = couponResult;
    }

    public static Coupon getCoupon() {
        if (selectedCoupon != null) {
            return selectedCoupon;
        }
        return null;
    }

    private static DeliveryInfo deliveryInfo;

    public static void setDeliveryInfo(DeliveryInfo deliveryInfoResult) {
        deliveryInfo = deliveryInfoResult;
    }

    public static DeliveryInfo getDeliveryInfo() {
        if (deliveryInfo != null) {
            return deliveryInfo;
        }
        return null;
    }

    private static PaymentInformation paymentInfo;

    public static void setPaymentInfo(PaymentInformation paymentInformation) {
        paymentInfo = paymentInformation;
    }

    public static PaymentInformation getPaymentInfo() {
        if (paymentInfo != null) {
            return paymentInfo;
        }
        return null;
    }

    /**
     * Returns "_" as a placeholder when no store settings are loaded.
     */
    public static String getStoreName() {
        if (globalSettings != null) {
            return globalSettings.storeName;
        }
        return "_";
    }

    public static String googleId = "";
    public static String jpushId = "";

    /**
     * Tries each pattern in DATE_FORMATS in order and returns the first that parses, in the
     * device's default time zone unless the pattern reads an offset. A new SimpleDateFormat is
     * made for each attempt, so no formatter is shared between threads; if none matches it throws
     * JsonParseException.
     */
    private static class DateDeserializer implements JsonDeserializer<Date> {
        @Override
        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            for (String format : DATE_FORMATS) {
                try {
                    return new SimpleDateFormat(format, Locale.US).parse(json.getAsString());
                } catch (ParseException ignored) {
                }
            }
            throw new JsonParseException("Unparseable date: \"" + json.getAsString() + "\". Supported formats: " + Arrays.toString(DATE_FORMATS));
        }

    }

    /**
     * Order matters: SimpleDateFormat.parse accepts trailing text, so "yyyy-MM-dd" must come last
     * or it would match full timestamps and drop their time. "2021-03-04 05:06:07" matches the
     * first pattern.
     */
    private static final String[] DATE_FORMATS = {
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
            "yyyy-MM-dd'T'HH:mm:ss",
            "MMM dd, yyyy HH:mm:ss",
            "yyyy-MM-dd"
    };
}
