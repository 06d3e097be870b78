/*
 * Places a cash order from the cart and then shares it. Without Facebook installed, the app offers
 * to install it. With it installed, sharing adds stars on the server and saves a shared flag.
 * WeChat sharing starts the WeChat entry activity.
 */
package com.misaro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;

import com.misaro.app.ui.ShareOrderView;
import com.misaro.app.ui.fragment.CheckoutFragment_;
import com.misaro.app.ui.fragment.XOPointsResult;
import com.misaro.app.wxapi.WXEntryActivity;

import org.junit.Test;

public class ShareOrderTest extends OrderJobTest {
    @Test
    public void orderCompletedAtCheckoutIsSharedOnFacebookForPoints() {
        signIn("hk");
        addToCart("W001");
        CatalogActivity_ activity = openCartPage(1);
        click(activity, R.id.checkout);
        Fragment checkout = cartPage(activity, CheckoutFragment_.class);
        click(activity, R.id.payment_cash);
        click(activity, R.id.submit);
        waitUntil("order complete", () -> visibleTexts(checkout.getView()).contains("You will earn 4 XO points with this order"));
        int order = server.lastOrder(EMAIL).id;
        // When the order completes, its id is saved as tracking_order in the default preferences.
        assertEquals(String.valueOf(order), PreferenceManager.getDefaultSharedPreferences(context()).getString("tracking_order", null));

        tap(checkout, R.id.facebook_button_xop);
        assertNotNull(alert("Facebook is not installed. Install it now?"));
        // Registering a package named com.facebook.katana with the shadow package manager is
        // enough for the app to see Facebook as installed.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(context().getPackageManager()).installPackage(facebook);
        tap(checkout, R.id.facebook_button_xop);
        waitUntil("points popup", () -> checkout.getChildFragmentManager().findFragmentByTag("xo_point_fragment") != null);
        XOPointsResult result = (XOPointsResult) checkout.getChildFragmentManager().findFragmentByTag("xo_point_fragment");
        // 12 stars held, 4 for the order, 2 for sharing it
        assertTrue(visibleTexts(result.getView()).contains("18 / 50"));
        // The server marks the order as shared and holds 14 stars, four fewer than the popup's 18.
        assertTrue(server.lastOrder(EMAIL).shared);
        assertEquals(14, server.customer(EMAIL).starBalance);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context())
                .getBoolean(ShareOrderView.SHARED_ORDER_PREFIX + (100000000 + order), false));

        tap(checkout, R.id.wechat_button_xop);
        // The picture goes to WeChat by starting WXEntryActivity.
        waitUntil("picture sent to WeChat", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(WXEntryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
