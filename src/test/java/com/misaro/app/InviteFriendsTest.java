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

public class InviteFriendsTest extends OrderJobTest {
    @Test
    public void friendInvitedOnWeChatFromTheTrackingPageEarnsAStar() throws Exception {
        signIn("hk");
        int order = placeOrder("W001");
        server.advanceDelivery(order);
        server.advanceDelivery(order);
        CatalogActivity_ activity = openCartPage(2);
        Fragment tracking = cartPage(activity, TrackingFragment.class);
        ViewPager cards = tracking.getView().findViewById(R.id.tracking_pager);
        waitUntil("tracking cards", () -> cards.isShown());
        cards.setCurrentItem(1);
        idle();
        Fragment invite = tracking.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TrackingSocialInviteFragment).findFirst().get();
        tap(invite, R.id.tracking_wechat_button);
        choose(1);
        WXEntryActivity wechat = follow(activity);
        assertTrue(wechat.isFinishing());
        // back from WeChat
        catalog.pause().resume();
        waitUntil("points popup", () -> activity.getSupportFragmentManager().findFragmentByTag("xo_point_result") != null);
        XOPointsResult result = (XOPointsResult) activity.getSupportFragmentManager().findFragmentByTag("xo_point_result");
        // 12 stars held, 1 for the invitation
        assertTrue(visibleTexts(result.getView()).contains("13 / 50"));
        assertEquals(1, server.customer(EMAIL).invitesSent);
        assertEquals(13, server.customer(EMAIL).starBalance);
    }
}
