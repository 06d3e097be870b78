/*
 * Checks that WeChat answers reach the app's handlers and that the analytics session count rises
 * only when the last screen stops. The first test sends requests through the SDK, launches the
 * entry activities with the resulting intents and reads the static fields they set. Those statics
 * outlive the test, so a finally block puts them back. The second test starts two screens and
 * stops them in turn.
 */
package com.misaro.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.misaro.app.ui.fragment.CartTabFragment;
import com.misaro.app.ui.fragment.CheckoutFragment;
import com.misaro.app.ui.fragment.StarterFragment;
import com.misaro.app.utils.AnalyticsUtils;
import com.misaro.app.wxapi.WXEntryActivity;
import com.misaro.app.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** WeChat's answers reach the screens that asked; the analytics session count. */
public class CallbacksTest extends AppTest {

    @Test
    public void weChatPaymentAndCancelledSignInAnswersAreHandedOn() {
        StarterActivity activity = launch(StarterActivity.class);
        IWXAPI api = WXAPIFactory.createWXAPI(activity, activity.getString(R.string.wechat_id));
        try {
            // Under Robolectric the request shows up as a started activity intent aimed at the pay
            // entry activity, and launching it is expected to leave user-cancel in both the
            // checkout and cart fragments.
            api.sendReq(new PayReq());
            Intent payAnswer = shadowOf(activity).getNextStartedActivity();
            assertEquals(WXPayEntryActivity.class.getName(), payAnswer.getComponent().getClassName());
            launch(payAnswer, WXPayEntryActivity.class);
            assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, CheckoutFragment.wechatPaymentResult);
            assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, CartTabFragment.wechatPaymentResult);

            api.sendReq(new SendAuth.Req());
            Intent signIn = shadowOf(activity).getNextStartedActivity();
            SendAuth.Resp cancelled = new SendAuth.Resp();
            cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            cancelled.code = "unused";
            // The cancelled response replaces the request's first extra, whatever its key, so
            // WXEntryActivity reads it back; despite the code being set, a cancel must leave the
            // access token empty.
            signIn.putExtra(signIn.getExtras().keySet().iterator().next(), cancelled);
            launch(signIn, WXEntryActivity.class);
            assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, WXEntryActivity.messageResp.errCode);
            assertEquals("", StarterFragment.accessToken);
        } finally {
            // Integer.MAX_VALUE is the value both payment statics are reset to.
            CheckoutFragment.wechatPaymentResult = CartTabFragment.wechatPaymentResult = Integer.MAX_VALUE;
            WXEntryActivity.messageResp = null;
        }
    }

    @Test
    public void sessionCountAdvancesOnlyWhenTheLastScreenStops() {
        // The counter is zeroed so that it counts only the two screens set up below.
        AppShared.sessionCounter = 0;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context());
        int sessions = prefs.getInt(AnalyticsUtils.SESSION_COUNT, 0);
        ActivityController<StarterActivity> first = Robolectric.buildActivity(StarterActivity.class).setup();
        ActivityController<StarterActivity> second = Robolectric.buildActivity(StarterActivity.class).setup();
        // Stopping one of two open screens leaves the stored count unchanged; the second stop
        // brings the counter back to 0 and adds exactly one session.
        first.pause().stop();
        assertEquals(sessions, prefs.getInt(AnalyticsUtils.SESSION_COUNT, 0));
        second.pause().stop();
        assertEquals(sessions + 1, prefs.getInt(AnalyticsUtils.SESSION_COUNT, 0));
        assertEquals(0, AppShared.sessionCounter);
    }
}
