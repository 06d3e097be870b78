package com.misaro.app;

import static com.misaro.app.LoginTest.message;
import static com.misaro.app.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.hbb20.CountryCodePicker;
import com.misaro.app.model.RealmCustomer;
import com.misaro.app.ui.fragment.StarterFragment;
import com.misaro.app.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import backend.StoreServer;

/** Jobs 6, 7 and 8: Facebook and WeChat login, and the SMS-verified sign-up they lead to. */
public class SocialLoginTest extends AppTest {

    /** The seed customer links a social account only within a test. */
    @After
    public void unlinkSocialAccounts() {
        server.customer(EMAIL).wechatUnionid = server.customer(EMAIL).facebookId = null;
    }

    @Test
    public void facebookNewcomerSignsUpWithAnSmsCodeInTheChosenStore() {
        StarterActivity activity = openSignUpBy(launch(StarterActivity.class), R.id.facebook_signin_container);
        click(activity, R.id.store_view);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitUntil("the store", () -> AppShared.getStoreId() == 2);
        type(activity, R.id.email_field, "fay.wong@example.com");
        type(activity, R.id.firstname_field, "Fay");
        type(activity, R.id.lastname_field, "Wong");
        String mobile = mobile(activity, "61234501");
        click(activity, R.id.code_button);
        waitUntil("the sms", () -> server.smsCode(mobile) != null);
        type(activity, R.id.code_field, server.smsCode(mobile));
        ((TextView) activity.findViewById(R.id.code_field)).onEditorAction(EditorInfo.IME_ACTION_DONE);

        waitUntil("the catalog", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(CatalogActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        StoreServer.Customer customer = server.customer("fay.wong@example.com");
        assertTrue(customer.facebookId.startsWith("fb_"));
        assertEquals(mobile, customer.mobilephone);
        assertEquals(2, customer.storeId);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context()).getBoolean("social_login", false));
    }

    @Test
    public void signUpChecksRunInOrderAndTheServerHasTheLastWord() {
        StarterActivity activity = openSignUpBy(launch(StarterActivity.class), R.id.facebook_signin_container);
        assertSubmitSays(activity, R.string.invalid_email);
        type(activity, R.id.email_field, "gus.ho@example.com");
        type(activity, R.id.firstname_field, "Gus");
        type(activity, R.id.lastname_field, "  ");
        assertSubmitSays(activity, R.string.required_field);
        type(activity, R.id.lastname_field, "Ho");
        type(activity, R.id.mobile_field, "12345");
        assertSubmitSays(activity, R.string.verify_enter_valid_phone);
        String mobile = mobile(activity, "61234502");
        type(activity, R.id.code_field, "12345");
        assertSubmitSays(activity, R.string.verify_enter_valid_code);

        type(activity, R.id.code_field, "000000");
        click(activity, R.id.submit_button);
        waitUntil("the server's answer", () -> message().equals("The verification code is wrong or has expired."));
        assertNull(server.customer("gus.ho@example.com"));
    }

    @Test
    public void sendCodeLocksTheButtonAndReportsRefusals() {
        StarterActivity activity = openSignUpBy(launch(StarterActivity.class), R.id.facebook_signin_container);
        View send = activity.findViewById(R.id.code_button);
        type(activity, R.id.mobile_field, "612-34503");
        click(activity, R.id.code_button);
        waitUntil("the server error", () -> message().equals(activity.getString(R.string.verify_server_error)));
        assertFalse("locked for a minute", send.isEnabled());

        String mobile = mobile(activity, "61234503");
        for (int sent = 1; sent <= 5; sent++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            assertTrue(send.isEnabled());
            click(activity, R.id.code_button);
            int count = sent;
            waitUntil("the sms", () -> server.sms.containsKey(mobile) && server.sms.get(mobile).size() == count);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        click(activity, R.id.code_button);
        waitUntil("the refusal", () -> message().equals(activity.getString(R.string.verify_too_many_requests)));
        assertTrue(send.isEnabled());
        assertEquals(5, server.sms.get(mobile).size());
    }

    @Test
    public void weChatCodeSignsUpNewcomersAndSignsInKnownUsers() throws Exception {
        ActivityController<StarterActivity> first = Robolectric.buildActivity(StarterActivity.class).setup();
        StarterActivity activity = openStarter(first.get());
        click(activity, R.id.wechat_signin_container);
        Intent answer = shadowOf(activity).getNextStartedActivity();
        launch(answer, WXEntryActivity.class);
        first.pause().resume();
        waitUntil("the sign-up form", () -> activity.findViewById(R.id.submit_button) != null);
        assertEquals("", StarterFragment.accessToken);

        server.customer(EMAIL).wechatUnionid = lastTempUser("wechat");
        ActivityController<StarterActivity> second = Robolectric.buildActivity(StarterActivity.class).setup();
        launch(answer, WXEntryActivity.class);
        second.pause().resume();
        waitUntil("the catalog", () -> shadowOf(second.get()).peekNextStartedActivity() != null);
        assertEquals(CatalogActivity_.class.getName(), shadowOf(second.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(EMAIL, RealmCustomer.get().getEmail());
    }

    @Test
    public void facebookKnownUserGoesStraightToTheCatalog() {
        StarterActivity first = openStarter(launch(StarterActivity.class));
        fragment(first).startFacebookLogin("facebook-token-of-ada");
        waitUntil("the sign-up form", () -> first.findViewById(R.id.submit_button) != null);
        server.customer(EMAIL).facebookId = lastTempUser("facebook");

        long registrations = LoginTest.pushRegistrations();
        StarterActivity second = openStarter(launch(StarterActivity.class));
        fragment(second).startFacebookLogin("facebook-token-of-ada");
        waitUntil("the catalog", () -> shadowOf(second).peekNextStartedActivity() != null);
        assertEquals(CatalogActivity_.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context()).getBoolean("social_login", false));
        waitUntil("the push registration", () -> LoginTest.pushRegistrations() > registrations);
    }

    /** The identifier of the social user the server last met, as a customer links it. */
    private static String lastTempUser(String provider) {
        return server.tempUsers.values().stream().filter(user -> provider.equals(user.get("login_method").getAsString()))
                .reduce((a, b) -> b).get().get("identifier").getAsString();
    }

    private static StarterFragment fragment(StarterActivity activity) {
        return (StarterFragment) activity.getSupportFragmentManager().findFragmentByTag("VideoStarterFragment_");
    }

    private static StarterActivity openStarter(StarterActivity activity) {
        waitUntil("the stores", () -> activity.findViewById(R.id.enter).getVisibility() == View.VISIBLE);
        click(activity, R.id.enter);
        return activity;
    }

    /** The starter screen's social button, answered by the stand-in, up to the sign-up form. */
    private static StarterActivity openSignUpBy(StarterActivity activity, int button) {
        click(openStarter(activity), button);
        waitUntil("the sign-up form", () -> activity.findViewById(R.id.submit_button) != null);
        return activity;
    }

    /** Types the number and returns it as the app sends it, after the picker's dialling code. */
    private static String mobile(StarterActivity activity, String number) {
        type(activity, R.id.mobile_field, number);
        return ((CountryCodePicker) activity.findViewById(R.id.ccp)).getSelectedCountryCodeWithPlus() + number;
    }

    private static void assertSubmitSays(StarterActivity activity, int message) {
        click(activity, R.id.submit_button);
        assertEquals(activity.getString(message), message());
    }
}
