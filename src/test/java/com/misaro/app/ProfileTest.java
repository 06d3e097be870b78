/*
 * Checks the profile hub and the editors of the customer's fields against the backend. openProfile
 * opens the catalog on the profile tab. edit launches EditInfoActivity directly with a field type
 * in "EditInfoFr_type", and done types into the main edit box and taps Done. Each test then waits
 * for the editor to finish and reads the saved value from the server's customer record, or reads
 * the refusal from a dialog or a toast.
 */
package com.misaro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.misaro.app.ui.fragment.MessageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.StoreServer;

/** The profile hub, my account and its messages, and editing the profile fields. */
public class ProfileTest extends SignedInTest {

    private CatalogActivity_ openProfile() {
        CatalogActivity_ activity = launch(CatalogActivity_.class);
        click(activity, R.id.profile_tab);
        return activity;
    }

    private EditInfoActivity edit(int type) {
        // The type number is passed as given, skipping the profile row that would open the same
        // editor.
        return launch(new Intent(context(), EditInfoActivity.class).putExtra("EditInfoFr_type", type), EditInfoActivity.class);
    }

    private static void done(EditInfoActivity activity, String text) {
        type(activity, R.id.edit_box, text);
        click(activity, R.id.done_button);
    }

    @Test
    public void profileHubOffersXoPointsAndShowsTheStoreInAbout() {
        CatalogActivity_ activity = openProfile();
        ViewPager pager = activity.findViewById(R.id.profile_pager);
        // The assistance dialog is already shown when the profile opens; its neutral button turns
        // the pager to page 2, and About then turns it to page 1.
        DialogFragment assistance = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_assistance");
        ((AlertDialog) assistance.getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());

        click(activity, R.id.tvAboutUs);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(visibleTexts(activity).contains("+85230000000"));
    }

    @Test
    public void tappingAMessageMarksItReadAndOpensItsLink() {
        CatalogActivity_ activity = openProfile();
        String text = "Ada, your welcome coupon HELLO8 is waiting in your profile.";
        // withText searches the whole view tree, so the wait ends once the message body has been
        // laid out.
        waitUntil("messages", () -> withText(activity.getWindow().getDecorView(), text) != null);
        assertTrue(visibleTexts(activity).contains("Ada"));
        assertTrue(visibleTexts(activity).contains("20-05-88"));
        View row = withText(activity.getWindow().getDecorView(), text);
        // Climbs from the text view to the enclosing MessageView, the row that handles the click.
        while (!(row instanceof MessageView)) {
            row = (View) row.getParent();
        }
        MessageView message = (MessageView) row;
        message.performClick();

        // The message's link opens the starter screen with "from_prefs" as its tracking extra.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(StarterActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("from_prefs", opened.getStringExtra("notif_tracking_order"));
        // The read mark is set after the server call answers, hence the wait; the server records
        // message id 3.
        waitUntil("read mark", () -> message.getMessage().isRead);
        assertTrue(server.customer(EMAIL).readMessages.contains(3));
    }

    @Test
    public void aFieldRowOpensItsEditorAndSavesTheChange() throws Exception {
        CatalogActivity_ profile = openProfile();
        click(profile, R.id.name);
        EditInfoActivity activity = follow(profile);
        // Done stays disabled until the text differs from the opening value.
        assertFalse(activity.findViewById(R.id.done_button).isEnabled());
        done(activity, "Adele");
        waitUntil("saved", activity::isFinishing);
        assertEquals("Adele", server.customer(EMAIL).firstname);
    }

    @Test
    public void aSocialCustomerEditsTheFullNameInOneGo() throws Exception {
        // The flag is written before the profile opens, so the row at password_layout opens an
        // editor whose second box takes the last name.
        PreferenceManager.getDefaultSharedPreferences(context()).edit().putBoolean("social_login", true).commit();
        CatalogActivity_ profile = openProfile();
        assertTrue(visibleTexts(profile).contains("Ada Chan"));
        click(profile, R.id.password_layout);
        EditInfoActivity activity = follow(profile);
        type(activity, R.id.edit_box_2, "Chan-Lee");
        click(activity, R.id.done_button);
        waitUntil("saved", activity::isFinishing);
        // The first name is left as it was; only the last name changed.
        assertEquals("Ada", server.customer(EMAIL).firstname);
        assertEquals("Chan-Lee", server.customer(EMAIL).lastname);
    }

    @Test
    public void aNewEmailIsRememberedForTheNextSignIn() {
        EditInfoActivity activity = edit(5);
        done(activity, "ada@example.org");
        waitUntil("saved", activity::isFinishing);
        // The server record is now found under the new email, and the saved username follows it.
        assertEquals("ada@example.org", server.customer("ada@example.org").email);
        assertEquals("ada@example.org", PreferenceManager.getDefaultSharedPreferences(context()).getString("username", null));
    }

    @Test
    public void anUnchangedValueClosesWithoutSaving() {
        EditInfoActivity activity = edit(1);
        // Only calls made after this point are checked for a PUT.
        int calls = server.calls.size();
        // "Chan" equals the value already stored, so the editor closes without sending a save.
        done(activity, "Chan");
        assertTrue(activity.isFinishing());
        assertFalse(server.calls.subList(calls, server.calls.size()).toString().contains("PUT"));
    }

    @Test
    public void aPasswordNeedsEightCharacters() {
        EditInfoActivity activity = edit(3);
        // "Short1" has six characters, under the eight required, so a dialog refuses it and the
        // editor stays open.
        done(activity, "Short1");
        assertEquals(activity.getString(R.string.error_password_too_short), dialogMessage());
        assertFalse(activity.isFinishing());

        done(activity, "LongEnough1");
        waitUntil("saved", activity::isFinishing);
        // Getting a token with the new password shows the server accepted it.
        server.token(EMAIL, "LongEnough1");
        assertPasswordStoredHashed();
    }

    @Test
    public void aBirthdateMustBeDayMonthYear() {
        EditInfoActivity activity = edit(4);
        // Text not in day-month-year form gets a toast; an empty box is refused too and keeps the
        // editor open.
        done(activity, "May 1988");
        assertEquals(activity.getString(R.string.dob_format_error), ShadowToast.getTextOfLatestToast());
        done(activity, "");
        assertFalse(activity.isFinishing());

        // Day comes first: "01-02-90" is saved as 1990-02-01, and "15-06-40" below as 1940-06-15,
        // so both two-digit years land in the 1900s.
        done(activity, "01-02-90");
        waitUntil("saved", activity::isFinishing);
        assertEquals("1990-02-01", server.customer(EMAIL).dob);

        EditInfoActivity older = edit(4);
        done(older, "15-06-40");
        waitUntil("saved", older::isFinishing);
        assertEquals("1940-06-15", server.customer(EMAIL).dob);
    }

    @Test
    public void aNewMobileIsSavedOnceTheSmsCodeIsVerified() throws Exception {
        CatalogActivity_ profile = openProfile();
        click(profile, R.id.phone_layout);
        EditInfoActivity activity = follow(profile);
        // "12" is too short for a phone number and gets a toast.
        done(activity, "12");
        assertEquals(activity.getString(R.string.phone_is_not_valid), ShadowToast.getTextOfLatestToast());

        String mobile = "+85298765432";
        done(activity, mobile);
        assertEquals(mobile, ((TextView) activity.findViewById(R.id.verify_mobile_field)).getText().toString());
        click(activity, R.id.verify_send_code_btn);
        waitUntil("sms", () -> server.smsCode(mobile) != null);

        // The five-digit code is refused in the app with the enter-a-valid-code dialog.
        type(activity, R.id.verify_code_field, "12345");
        click(activity, R.id.verify_submit);
        assertEquals(activity.getString(R.string.verify_enter_valid_code), dialogMessage());
        // Picks a six-digit code that surely differs from the one sent, so the server refuses it.
        String wrong = server.smsCode(mobile).equals("000000") ? "111111" : "000000";
        type(activity, R.id.verify_code_field, wrong);
        click(activity, R.id.verify_submit);
        waitUntil("refusal", () -> activity.getString(R.string.verify_failed).equals(dialogMessage()));

        // The first code went out at the first send above; sends 2 to 5 each wait until the server
        // holds that many codes for this number.
        for (int sent = 2; sent <= 5; sent++) {
            click(activity, R.id.verify_send_code_btn);
            int count = sent;
            waitUntil("sms " + sent, () -> server.sms.get(mobile).size() == count);
        }
        click(activity, R.id.verify_send_code_btn);
        // The sixth send is refused as too many requests, yet the send button stays enabled.
        waitUntil("refusal", () -> activity.getString(R.string.verify_too_many_requests).equals(dialogMessage()));
        assertTrue(activity.findViewById(R.id.verify_send_code_btn).isEnabled());
        // The latest code sent still verifies after that refusal.
        type(activity, R.id.verify_code_field, server.smsCode(mobile));
        click(activity, R.id.verify_submit);
        StoreServer.Customer customer = server.customer(EMAIL);
        // Once verified, the verify form leaves the layout, so verify_submit is no longer found.
        waitUntil("saved", () -> mobile.equals(customer.mobilephone) && activity.findViewById(R.id.verify_submit) == null);
        assertEquals(mobile, ((TextView) activity.findViewById(R.id.edit_box)).getText().toString());
    }

    @Test
    public void theMissingPhoneAndEmailAreCheckedThenSaved() {
        EditInfoActivity activity = edit(7);
        // An empty phone box is refused first, before the email is checked.
        type(activity, R.id.phone_input, "");
        click(activity, R.id.done_button_phone_email);
        assertEquals(activity.getString(R.string.enter_your_phonenumber), dialogMessage());
        type(activity, R.id.phone_input, "+85255556666");
        type(activity, R.id.email_input, "not-an-email");
        click(activity, R.id.done_button_phone_email);
        assertEquals(activity.getString(R.string.invalid_email), dialogMessage());

        type(activity, R.id.email_input, "ada.chan@example.com");
        click(activity, R.id.done_button_phone_email);
        waitUntil("saved", activity::isFinishing);
        // The record is found under the newly saved email, which is also saved in the preferences.
        assertEquals("+85255556666", server.customer("ada.chan@example.com").mobilephone);
        assertEquals("ada.chan@example.com", PreferenceManager.getDefaultSharedPreferences(context()).getString("email", null));
    }
}
