package com.misaro.app;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;


import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowAlertDialog;



/** The seed customer signed in on the Hong Kong store. */
public abstract class SignedInTest extends AppTest {

    @Before
    public void signInSeedCustomer() {
        AppShared.playServiceAvailable = true; // as StarterActivity finds it on a phone with Play services
        signIn("hk");
    }

    @After
    public void forgetPlayServices() {
        AppShared.playServiceAvailable = false;
    }

    protected static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog", dialog);
        return String.valueOf(shadowOf(dialog).getMessage());
    }
}
