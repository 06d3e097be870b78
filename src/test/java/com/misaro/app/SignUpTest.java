/*
 * Drives the email sign-up fragment through a launched StarterActivity against the server kept by
 * AppTest, checking both a successful sign-up and the client-side validation. openSignUp attaches
 * "SignUpAboutFragment" by name and idles the looper so its views exist before anything is typed.
 * fill types the four fields in order, and each test then clicks next and inspects the server's
 * records, the saved access token and the shown message.
 */
package com.misaro.app;

import static com.misaro.app.LoginTest.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.InputType;
import android.widget.EditText;

import com.misaro.app.utils.LibFile;

import org.junit.Test;

import backend.StoreServer;

/** Email sign-up, reached only by the reflection path BaseActivity.addFragment(String, ...). */
public class SignUpTest extends AppTest {

    @Test
    public void signUpCreatesTheCustomerAndOpensTheCatalog() {
        // The store is chosen before the screen opens so the new customer is created in it; the
        // assertion below expects storeId 2 for "sh".
        chooseStore("sh");
        StarterActivity activity = openSignUp();
        fill(activity, "Ben", "Lee", "ben.lee@example.com", "Grapes2024");
        click(activity, R.id.next_button);
        // The catalog starts only after the server answers, so the test polls
        // peekNextStartedActivity; getNextStartedActivity then consumes that intent.
        waitUntil("the catalog", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(CatalogActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        StoreServer.Customer customer = server.customer("ben.lee@example.com");
        assertEquals("Lee", customer.lastname);
        assertEquals(2, customer.storeId);
        // The token the app saved must map, in the server's token table, back to the new
        // customer's id; the int cast unboxes the map value so assertEquals compares ints.
        assertEquals(customer.id, (int) server.tokens.get(LibFile.getInstance(context()).getCustomerAccessToken()));
        assertPasswordStoredHashed();
        // Push registration follows the catalog start, so it is waited for last.
        waitUntil("the push registration", () -> !customer.devices.isEmpty());
    }

    @Test
    public void nextWaitsForAllFieldsThenChecksEmailAndPassword() {
        StarterActivity activity = openSignUp();
        assertFalse(activity.findViewById(R.id.next_button).isEnabled());
        // An email without a dot suffix and an empty password keep the button disabled; typing any
        // password below enables it, so enabling depends on all four fields being filled, not on
        // their validity.
        fill(activity, "Ben", "Lee", "ben.lee@example", "");
        assertFalse(activity.findViewById(R.id.next_button).isEnabled());
        type(activity, R.id.password, "Grapes2");
        assertTrue(activity.findViewById(R.id.next_button).isEnabled());
        // Email is checked before password length: the first click reports the email, and only
        // after it is fixed does the 7-character "Grapes2" get the too-short message.
        click(activity, R.id.next_button);
        assertEquals(activity.getString(R.string.invalid_email), message());
        type(activity, R.id.email, "ben.lee@example.com");
        click(activity, R.id.next_button);
        assertEquals(activity.getString(R.string.error_password_too_short), message());
        // Neither rejected click reaches the server, so no customer exists.
        assertNull(server.customer("ben.lee@example.com"));

        EditText password = activity.findViewById(R.id.password);
        click(activity, R.id.hideShowPassword);
        // Masking with TYPE_MASK_VARIATION keeps only the variation bits, so the toggle is checked
        // whatever the input class bits are.
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType() & InputType.TYPE_MASK_VARIATION);
        click(activity, R.id.hideShowPassword);
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType() & InputType.TYPE_MASK_VARIATION);
    }

    private static StarterActivity openSignUp() {
        StarterActivity activity = launch(StarterActivity.class);
        activity.addFragment("SignUpAboutFragment", R.id.container, null, true);
        idle();
        return activity;
    }

    private static void fill(StarterActivity activity, String name, String surname, String email, String password) {
        type(activity, R.id.name, name);
        type(activity, R.id.surname, surname);
        type(activity, R.id.email, email);
        type(activity, R.id.password, password);
    }
}
