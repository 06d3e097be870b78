package com.misaro.app;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.misaro.app.model.StoreInfo;
import com.misaro.app.network.BXOAppAPIManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/** Steps of the catalog and store-location job tests: rows, banners and the device location. */
public abstract class ShopSteps extends AppTest {

    /** The catalog as a signed-in customer opens it, kept as a controller to pause and resume it. */
    protected static ActivityController<CatalogActivity_> openCatalog(String storeCode) {
        signIn(storeCode);
        // The starter screen loads the store list before anyone reaches the catalog.
        AppShared.setStoreList(AppTest.<List<StoreInfo>>await(cb -> BXOAppAPIManager.getInstance().getStoreList(cb)));
        ActivityController<CatalogActivity_> controller = Robolectric.buildActivity(CatalogActivity_.class).setup();
        waitUntil("the wine list", () -> withText(controller.get().getWindow().getDecorView(), "Chateau Belle-Rive") != null);
        return controller;
    }

    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The category list that shows the given text. */
    protected static ListView listShowing(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text, view);
        while (!(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        return (ListView) view.getParent();
    }

    /** A single tap on a row: it acts once the double-tap time has passed. */
    protected static void tapRow(ListView list, int position) {
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
        advance(ViewConfiguration.getDoubleTapTimeout());
    }

    protected static void tapRow(Activity activity, String text) {
        ListView list = listShowing(activity, text);
        View row = withText(activity.getWindow().getDecorView(), text);
        tapRow(list, list.getPositionForView(row));
    }

    protected static void grantLocation() {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The device's position, as its GPS reports it. */
    protected static void deviceAt(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager()).simulateLocation(location);
    }

    protected static LocationManager locationManager() {
        return (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
    }
}
