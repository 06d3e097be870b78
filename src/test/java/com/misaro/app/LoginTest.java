/*
 * Checks email login and the forgot-password dialog reached from the starter screen. openLogin
 * launches the starter, waits for the stores and taps through to the email form. The tests then
 * type, tap and read the latest dialog's message through message(). Failures are forced with
 * invalid input, unknown emails or by pointing the app at a closed address. Server state is read
 * afterwards: tokens, push registration calls and recorded password resets.
 */
package com.misaro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.misaro.app.utils.LibFile;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Email login and forgot password, from the starter screen. */
public class LoginTest extends AppTest {

    @Test
    public void emailLoginOpensTheCatalogAndRegistersForPush() {
        // The count is read before logging in, so only a registration made by this login raises
        // it.
        long registrations = pushRegistrations();
        StarterActivity activity = openLogin();
        type(activity, R.id.email, EMAIL);
        type(activity, R.id.password, PASSWORD);
        click(activity, R.id.login);
        waitUntil("the catalog", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(CatalogActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(EMAIL, PreferenceManager.getDefaultSharedPreferences(context()).getString("email", ""));
        assertPasswordStoredHashed();
        // The token saved on the device must be one the server issued.
        assertTrue(server.tokens.containsKey(LibFile.getInstance(context()).getCustomerAccessToken()));
        waitUntil("the push registration", () -> pushRegistrations() > registrations);
    }

    @Test
    public void loginChecksInputThenExplainsFailures() throws Exception {
        StarterActivity activity = openLogin();
        // Each login tap with incomplete input shows a dialog: first for a missing email, then a
        // malformed one, then a missing password.
        assertLoginSays(activity, R.string.txt_enter_email);
        type(activity, R.id.email, "wine.lover");
        assertLoginSays(activity, R.string.invalid_email);
        type(activity, R.id.email, EMAIL);
        assertLoginSays(activity, R.string.txt_enter_password);

        type(activity, R.id.password, "Wrong123");
        ((TextView) activity.findViewById(R.id.password)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil("the failure dialog", () -> message().equals(activity.getString(R.string.email_login_failure)));

        StarterTest.pointAt(StarterTest.closedUrl());
        click(activity, R.id.login);
        waitUntil("the toast", () -> activity.getString(R.string.unknown_error).equals(ShadowToast.getTextOfLatestToast()));
        // A login that cannot reach the server leaves no access token stored.
        assertTrue(LibFile.getInstance(context()).getCustomerAccessToken().isEmpty());
    }

    @Test
    public void forgotPasswordMailsTheResetLink() {
        StarterActivity activity = openLogin();
        type(activity, R.id.email, EMAIL);
        Dialog dialog = resetDialog(activity);
        assertEquals(EMAIL, ((TextView) dialog.findViewById(R.id.reset_password_email)).getText().toString());
        dialog.findViewById(R.id.tvOk).performClick();
        waitUntil("the answer", () -> message().equals(activity.getString(R.string.reset_password_result_msg)));
        assertEquals(EMAIL, server.passwordResets.get(server.passwordResets.size() - 1));
    }

    @Test
    public void forgotPasswordExplainsEachFailure() throws Exception {
        int resets = server.passwordResets.size();
        StarterActivity activity = openLogin();
        Dialog dialog = resetDialog(activity);
        dialog.findViewById(R.id.tvOk).performClick();
        // An empty email keeps the dialog open and sends no reset.
        assertTrue("an empty email does nothing", dialog.isShowing());

        assertResetSays(activity, "nobody@example.com", R.string.reset_password_error_not_found);
        assertResetSays(activity, "nobody@example", R.string.txt_reset_password_error);
        StarterTest.pointAt(StarterTest.closedUrl());
        assertResetSays(activity, EMAIL, R.string.reset_password_error_unknown);
        // None of the failing emails added a reset on the server.
        assertEquals(resets, server.passwordResets.size());
    }

    /** A fresh install's starter screen: enter, then the email login. */
    static StarterActivity openLogin() {
        StarterActivity activity = launch(StarterActivity.class);
        // The enter button is shown only once the stores have loaded.
        waitUntil("the stores", () -> activity.findViewById(R.id.enter).getVisibility() == View.VISIBLE);
        click(activity, R.id.enter);
        click(activity, R.id.login_container);
        return activity;
    }

    /** The push registrations the server has received so far. */
    static long pushRegistrations() {
        // The count is taken while holding the server object's monitor.
        synchronized (server) {
            return server.calls.stream().filter(call -> call.endsWith("/V1/misaro/push/register")).count();
        }
    }

    static String message() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // With no dialog shown yet it returns an empty string, so waits that compare messages do
        // not hit null.
        return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
    }

    private static void assertLoginSays(StarterActivity activity, int message) {
        click(activity, R.id.login);
        assertEquals(activity.getString(message), message());
    }

    private static Dialog resetDialog(StarterActivity activity) {
        click(activity, R.id.forgot_password);
        return ShadowDialog.getLatestDialog();
    }

    private static void assertResetSays(StarterActivity activity, String email, int message) {
        Dialog dialog = resetDialog(activity);
        ((EditText) dialog.findViewById(R.id.reset_password_email)).setText(email);
        dialog.findViewById(R.id.tvOk).performClick();
        // The dialog closes on submit before the answer arrives, and the answer is then shown as a
        // separate alert.
        assertFalse(dialog.isShowing());
        waitUntil("the answer", () -> message().equals(activity.getString(message)));
    }
}
