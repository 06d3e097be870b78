package com.misaro.app;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.StoreServer;

/**
 * The seed customer signed in on the Hong Kong store; what a test changes of that customer on the
 * shared back end is put back afterwards, so later tests meet the seed again.
 */
public abstract class SignedInTest extends AppTest {
    private int customerId;
    private String[] fields;
    private Integer defaultAddress;
    private final List<JsonObject> addresses = new ArrayList<>(), devices = new ArrayList<>();
    private final Set<Integer> readMessages = new HashSet<>();

    @Before
    public void signInSeedCustomer() {
        StoreServer.Customer c = server.customer(EMAIL);
        customerId = c.id;
        fields = new String[]{c.email, c.passwordHash, c.firstname, c.lastname, c.dob, c.mobilephone};
        defaultAddress = c.defaultAddress;
        c.addresses.forEach(a -> addresses.add(a.deepCopy()));
        devices.addAll(c.devices);
        readMessages.addAll(c.readMessages);
        AppShared.playServiceAvailable = true; // as StarterActivity finds it on a phone with Play services
        signIn("hk");
    }

    @After
    public void restoreSeedCustomer() {
        synchronized (server) {
            StoreServer.Customer c = server.customers.get(customerId);
            c.email = fields[0];
            c.passwordHash = fields[1];
            c.firstname = fields[2];
            c.lastname = fields[3];
            c.dob = fields[4];
            c.mobilephone = fields[5];
            c.defaultAddress = defaultAddress;
            c.addresses.clear();
            c.addresses.addAll(addresses);
            c.devices.clear();
            c.devices.addAll(devices);
            c.readMessages.clear();
            c.readMessages.addAll(readMessages);
        }
    }

    @After
    public void forgetPlayServices() {
        AppShared.playServiceAvailable = false;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog", dialog);
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /** The visible view that shows the text, for taps on list rows. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
