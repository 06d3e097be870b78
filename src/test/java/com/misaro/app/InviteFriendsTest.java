/*
 * Checks WeChat invitations for a customer whose order is on its way, so the cart tab shows the
 * tracking page. orderOnTheWay signs in, places an order and advances its delivery twice, and it
 * must run before the cart page opens. inviteCard turns the cart pager to the tracking page and
 * its inner pager to the invite card. One test shares the app link from a catalog banner; the
 * other invites a friend from the tracking page and checks the star it earns.
 */
package com.misaro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.misaro.app.ui.fragment.TrackingFragment;
import com.misaro.app.ui.fragment.TrackingSocialInviteFragment;
import com.misaro.app.ui.fragment.XOPointsResult;
import com.misaro.app.wxapi.WXEntryActivity;

import org.junit.Test;

/** The app's invite link and a friend invited from the tracking page, on WeChat. */
public class InviteFriendsTest extends OrderJobTest {

    /** A signed-in customer whose order is on its way, so that the tracking page shows. */
    private static void orderOnTheWay() {
        signIn("hk");
        int order = placeOrder("W001");
        server.advanceDelivery(order);
        server.advanceDelivery(order);
    }

    /** The cart tab's tracking page, turned to its invite card. */
    private static Fragment inviteCard(CatalogActivity_ activity) {
        click(activity, R.id.cart_tab);
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        idle();
        Fragment tracking = cartPage(activity, TrackingFragment.class);
        ViewPager cards = tracking.getView().findViewById(R.id.tracking_pager);
        waitUntil("tracking cards", () -> cards.isShown());
        // Card 1 of the tracking pager is the invite card, which lives among the tracking
        // fragment's child fragments.
        cards.setCurrentItem(1);
        idle();
        return tracking.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TrackingSocialInviteFragment).findFirst().get();
    }

    @Test
    public void appShareBannerSendsTheInviteLinkAndTheTrackingPageStillShows() throws Exception {
        orderOnTheWay();
        CatalogActivity_ activity = openCartPage(0);
        click(activity, R.id.catalog_tab);
        waitUntil("the wine list", () -> withText(activity.getWindow().getDecorView(), "Marlborough Sound") != null);
        ShopSteps.tapRow(ShopSteps.listShowing(activity, "Marlborough Sound"), 0);
        // The first choice of the share picker is taken here; the other test picks the second.
        choose(0);
        // Sharing fetches the store's share data from the server before WeChat is opened.
        assertTrue(server.calls.contains("GET /rest/hk/V1/misaro/share/data"));
        WXEntryActivity wechat = follow(activity);
        // The WeChat entry activity finishes on its own once it has handed the message on.
        assertTrue(wechat.isFinishing());
        // back from WeChat
        catalog.pause().resume();
        assertTrue(inviteCard(activity).getView().isShown());
    }

    @Test
    public void friendInvitedOnWeChatFromTheTrackingPageEarnsAStar() throws Exception {
        orderOnTheWay();
        CatalogActivity_ activity = openCartPage(2);
        Fragment invite = inviteCard(activity);
        tap(invite, R.id.tracking_wechat_button);
        choose(1);
        WXEntryActivity wechat = follow(activity);
        assertTrue(wechat.isFinishing());
        // back from WeChat
        catalog.pause().resume();
        // The points popup is found by its fragment tag once the resume has processed the WeChat
        // result.
        waitUntil("points popup", () -> activity.getSupportFragmentManager().findFragmentByTag("xo_point_result") != null);
        XOPointsResult result = (XOPointsResult) activity.getSupportFragmentManager().findFragmentByTag("xo_point_result");
        // 12 stars held, 1 for the invitation
        assertTrue(visibleTexts(result.getView()).contains("13 / 50"));
        // The server counts one sent invitation and raises the star balance from 12 to 13.
        assertEquals(1, server.customer(EMAIL).invitesSent);
        assertEquals(13, server.customer(EMAIL).starBalance);
    }
}
