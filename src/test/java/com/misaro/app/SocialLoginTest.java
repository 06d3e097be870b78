/*
 * Exercises the social login buttons on the starter screen, the sign-up form they open for
 * newcomers, its SMS verification, and logging in again after logout, all against the server kept
 * by AppTest. openStarter waits for the store list and taps enter; openSignUpBy then taps a social
 * button and waits for the form. signUpWithSms fills the form, reads the code the server recorded
 * for the number and submits it. logOut goes through the catalog's profile tab and returns the
 * intent of the screen it starts, which the tests launch to sign in again. Mobile numbers carry
 * the picker's dialling code so they match the keys the server files SMS under.
 */
package com.misaro.app;

import static com.misaro.app.LoginTest.message;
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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import backend.StoreServer;

/** Facebook and WeChat login, and the SMS-verified sign-up they lead to. */
public class SocialLoginTest extends AppTest {

    @Test
    public void facebookNewcomerSignsUpInTheChosenStoreAndIsKnownAfterLoggingOut() {
        StarterActivity activity = openSignUpBy(launch(StarterActivity.class), R.id.facebook_signin_container);
        click(activity, R.id.store_view);
        // clickOnItem(1) picks the second entry of the store dialog; the wait below expects it to
        // be store id 2.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitUntil("the store", () -> AppShared.getStoreId() == 2);
        // Each test uses its own number, since the server keeps sent SMS per number and the
        // send-limit test counts them.
        String mobile = signUpWithSms(activity, "fay.wong@example.com", "Fay", "Wong", "61234501");

        StoreServer.Customer customer = server.customer("fay.wong@example.com");
        assertTrue(customer.facebookId.startsWith("fb_"));
        assertEquals(mobile, customer.mobilephone);
        assertEquals(2, customer.storeId);
        // The app must leave the "social_login" flag set in the default preferences after this
        // sign-up.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context()).getBoolean("social_login", false));
        waitUntil("the push device", () -> !customer.devices.isEmpty());

        // The starter screen is launched with the intent the logout produced, so it runs as it
        // would after a real logout.
        StarterActivity again = openStarter(launch(logOut(), StarterActivity.class));
        // The count is read before the click so the wait below proves this login made a new
        // registration, not the earlier sign-up.
        long registrations = LoginTest.pushRegistrations();
        click(again, R.id.facebook_signin_container);
        assertCatalogFor(again, customer);
        waitUntil("the push registration", () -> LoginTest.pushRegistrations() > registrations);
    }

    @Test
    public void signUpChecksRunInOrderAndTheServerHasTheLastWord() {
        // Each assertSubmitSays clicks submit on a partly filled form: email is checked first,
        // then the names (a blank "  " surname counts as missing), then the phone (5 digits
        // rejected), then the code (5 digits rejected).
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

        // A six-digit code the server never sent passes the local checks, so the rejection text
        // comes from the server and no customer is created.
        type(activity, R.id.code_field, "000000");
        click(activity, R.id.submit_button);
        waitUntil("the server's answer", () -> message().equals("The verification code is wrong or has expired."));
        assertNull(server.customer("gus.ho@example.com"));
    }

    @Test
    public void sendCodeLocksTheButtonAndReportsRefusals() {
        StarterActivity activity = openSignUpBy(launch(StarterActivity.class), R.id.facebook_signin_container);
        View send = activity.findViewById(R.id.code_button);
        // This dashed number gets the server-error message, and the button stays locked even after
        // that failed request.
        type(activity, R.id.mobile_field, "612-34503");
        click(activity, R.id.code_button);
        waitUntil("the server error", () -> message().equals(activity.getString(R.string.verify_server_error)));
        assertFalse("locked for a minute", send.isEnabled());

        String mobile = mobile(activity, "61234503");
        // Each pass advances the main looper 61 s past the one-minute lock, clicks, and expects
        // exactly sent SMS for the number; count copies the loop variable because the lambda needs
        // an effectively final value.
        for (int sent = 1; sent <= 5; sent++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            assertTrue(send.isEnabled());
            click(activity, R.id.code_button);
            int count = sent;
            waitUntil("the sms", () -> server.sms.containsKey(mobile) && server.sms.get(mobile).size() == count);
        }
        // The sixth request is refused with too-many-requests, the button is enabled again rather
        // than locked, and the server still holds only 5 SMS.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        click(activity, R.id.code_button);
        waitUntil("the refusal", () -> message().equals(activity.getString(R.string.verify_too_many_requests)));
        assertTrue(send.isEnabled());
        assertEquals(5, server.sms.get(mobile).size());
    }

    @Test
    public void weChatNewcomerSignsUpAndIsKnownAfterLoggingOut() throws Exception {
        // A controller is built instead of using launch so weChatSignIn can pause and resume the
        // activity.
        ActivityController<StarterActivity> first = Robolectric.buildActivity(StarterActivity.class).setup();
        StarterActivity activity = openStarter(first.get());
        weChatSignIn(first);
        waitUntil("the sign-up form", () -> activity.findViewById(R.id.submit_button) != null);
        // Before the newcomer signs up, the static accessToken must be empty.
        assertEquals("", StarterFragment.accessToken);
        signUpWithSms(activity, "wei.li@example.com", "Wei", "Li", "61234504");
        StoreServer.Customer customer = server.customer("wei.li@example.com");
        assertTrue(customer.wechatUnionid.startsWith("wx_"));
        waitUntil("the push device", () -> !customer.devices.isEmpty());

        // The second starter is built from the logout intent, as after a real logout.
        ActivityController<StarterActivity> second = Robolectric.buildActivity(StarterActivity.class, logOut()).setup();
        openStarter(second.get());
        weChatSignIn(second);
        assertCatalogFor(second.get(), customer);
    }

    /** Logs out from My account, and returns the start of the starter screen that it opens. */
    private static Intent logOut() {
        // The catalog has to be open to reach the profile tab; the started starter screen is read
        // from the application context's shadow, not from the catalog's.
        CatalogActivity_ catalog = launch(CatalogActivity_.class);
        click(catalog, R.id.profile_tab);
        click(catalog, R.id.logout_button);
        return shadowOf(AppShared.applicationContext).getNextStartedActivity();
    }

    /** The WeChat button, answered by the stand-in, and back to the starter screen. */
    private static void weChatSignIn(ActivityController<StarterActivity> starter) throws Exception {
        click(starter.get(), R.id.wechat_signin_container);
        // After follow, pause().resume() cycles the starter as when the user comes back from
        // another app.
        follow(starter.get());
        starter.pause().resume();
    }

    private static void assertCatalogFor(StarterActivity activity, StoreServer.Customer customer) {
        waitUntil("the catalog", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(CatalogActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The customer in the local Realm record must be the server's customer, proving the login
        // bound this account.
        assertEquals(customer.id, (int) RealmCustomer.get().getCustomerId());
    }

    /** Fills the sign-up form, sends the SMS code the server sent, and waits for the catalog. */
    private static String signUpWithSms(StarterActivity activity, String email, String first, String last, String number) {
        type(activity, R.id.email_field, email);
        type(activity, R.id.firstname_field, first);
        type(activity, R.id.lastname_field, last);
        String mobile = mobile(activity, number);
        click(activity, R.id.code_button);
        // The code is read only once an SMS for this exact number, dialling code included, exists
        // on the server.
        waitUntil("the sms", () -> server.smsCode(mobile) != null);
        type(activity, R.id.code_field, server.smsCode(mobile));
        ((TextView) activity.findViewById(R.id.code_field)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The code field's done action submits the form, so no submit click is needed; the catalog
        // start is then polled for.
        waitUntil("the catalog", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(CatalogActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        return mobile;
    }

    private static StarterActivity openStarter(StarterActivity activity) {
        // The enter button only becomes visible once the stores have loaded.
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
        // For a picker showing +1, typing "61234501" returns "+161234501".
        return ((CountryCodePicker) activity.findViewById(R.id.ccp)).getSelectedCountryCodeWithPlus() + number;
    }

    private static void assertSubmitSays(StarterActivity activity, int message) {
        click(activity, R.id.submit_button);
        // message() is LoginTest's helper for the last message shown.
        assertEquals(activity.getString(message), message());
    }
}
