/*
 * Exercises the XO points page and the gifts won in a lucky draw. One test checks the balance
 * shows and an invitation goes out through WeChat; the others use a won gift by swiping it, and
 * check the refusal when the server already marks it used. openPoints navigates from the profile
 * tab to the points page. openGifts first spends a draw of LUCKY-WINE through the account API, so
 * the gifts list holds one prize, then opens the coupons screen from the points page. slide is
 * package-visible so LuckyDrawTest reuses it.
 */
package com.misaro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.misaro.app.model.PrizeResult;
import com.misaro.app.network.UserAccountAPIManager;
import com.misaro.app.ui.widgets.SwipeView;
import com.misaro.app.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

public class LoyaltyTest extends OrderJobTest {

    /** The XO points page of the profile tab. */
    private static CatalogActivity_ openPoints() {
        CatalogActivity_ activity = launch(CatalogActivity_.class);
        click(activity, R.id.profile_tab);
        click(activity, R.id.tvXOPoint);
        return activity;
    }

    /** A finger dragging the whole width of a swipe area, as a user slides a gift to use it. */
    static void slide(View area) {
        // All three events share this downTime, which ties the MOVE and UP to the same gesture;
        // their event times step by 100 ms.
        long now = SystemClock.uptimeMillis();
        int width = area.getWidth();
        area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Ending at width - 2 keeps x inside the view while covering almost its whole width, e.g.
        // 298 for a 300-pixel area.
        area.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, width - 2, 5, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, width - 2, 5, 0));
    }

    @Test
    public void pointsBalanceShowsAndInvitationGoesOutOnWeChat() throws Exception {
        signIn("hk");
        CatalogActivity_ activity = openPoints();
        waitUntil("balance", () -> visibleTexts(activity).contains("12 / 50"));
        click(activity, R.id.wechat_button_xop);
        waitUntil("the share data", () -> server.calls.contains("GET /rest/hk/V1/misaro/share/data"));
        // Picks the first option of the sharing list dialog; follow then takes the WeChat activity
        // it started.
        choose(0);
        WXEntryActivity wechat = follow(activity);
        assertTrue(wechat.isFinishing());
    }

    /** The gifts tab of My coupons, reached from the XO points page, after a draw of LUCKY-WINE. */
    private static CouponsActivity_ openGifts() throws Exception {
        HashMap<String, String> draw = new HashMap<>();
        draw.put("uuid", "LUCKY-WINE");
        // The draw goes through the API before any screen opens, so the gifts tab later has
        // exactly one prize to show.
        AppTest.<PrizeResult>await(cb -> UserAccountAPIManager.getInstance().luckyDraw(draw, cb));
        CatalogActivity_ activity = openPoints();
        click(activity, R.id.your_coupons);
        CouponsActivity_ coupons = follow(activity);
        ListView list = coupons.findViewById(R.id.list_view);
        waitUntil("coupons", () -> list.getCount() == 1);
        // Tapping a coupon row only shows a toast here; it does not apply the coupon.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("Coupons are applied at checkout", ShadowToast.getTextOfLatestToast());
        click(coupons, R.id.gifts_tab);
        // The same ListView holds the gifts after the tab switch, so its texts are read again.
        waitUntil("gifts", () -> visibleTexts(list).contains("1 glass"));
        return coupons;
    }

    @Test
    public void giftWonInALuckyDrawIsUsedBySwipingIt() throws Exception {
        signIn("hk");
        CouponsActivity_ coupons = openGifts();
        slide(coupons.findViewById(R.id.swipeView));
        waitUntil("used shown", () -> visibleTexts(coupons).contains("Used"));
        assertTrue(server.customer(EMAIL).prizes.get(0).get("is_used").getAsBoolean());
    }

    @Test
    public void giftUsedMeanwhileElsewhereIsRefused() throws Exception {
        signIn("hk");
        CouponsActivity_ coupons = openGifts();
        // Marking the prize used on the server after the screen has loaded it makes the swipe's
        // request be refused while the app still shows the gift as unused.
        server.customer(EMAIL).prizes.get(0).addProperty("is_used", true);
        slide(coupons.findViewById(R.id.swipeView));
        waitUntil("error", () -> alert("Could not use this gift. Please try again.") != null);
        // "Cut here" still showing means the refused gift stays unused on screen.
        assertTrue(visibleTexts(coupons).contains("Cut here"));
    }
}
