/*
 * Covers the in-app web page's back button and the test settings screen as it reads its stored
 * preferences.
 */
package com.misaro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;

/** The in-app web page and the developer test settings. */
public class ScreensTest extends AppTest {

    @Test
    public void backWalksThroughTheWebPagesBeforeLeaving() {
        chooseStore("hk");
        WebViewActivity_ page = launch(WebViewActivity_.intent(context()).url("https://shop.example/news").get(), WebViewActivity_.class);
        assertEquals("https://shop.example/news", shadowOf(page.webView).getLastLoadedUrl());
        // Two history entries allow goBack once. The first press uses it, and the second press,
        // with no earlier page left, closes the screen.
        shadowOf(page.webView).pushEntryToHistory("https://shop.example/news");
        shadowOf(page.webView).pushEntryToHistory("https://shop.example/news/1");

        click(page, R.id.back_button);
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
        assertFalse(page.isFinishing());
        click(page, R.id.back_button);
        assertTrue(page.isFinishing());
    }

    /** Apply and reset end with System.exit, which would end the test run, so only the form is walked. */
    @Test
    public void testSettingsShowWhatIsStored() {
        // Stores sample values in test_prefs and leaves live_server unset, so its default shows.
        context().getSharedPreferences("test_prefs", Context.MODE_PRIVATE).edit()
                .putFloat("lat", 22.5f).putFloat("lon", 0f).putBoolean("https_connection", true).commit();
        TestActivity_ activity = launch(new Intent(context(), TestActivity_.class), TestActivity_.class);
        assertEquals("22.5", ((TextView) activity.findViewById(R.id.lat)).getText().toString());
        // A stored longitude of 0 is shown as an empty field, not as 0.
        assertEquals("", ((TextView) activity.findViewById(R.id.lon)).getText().toString());
        // The unset live_server reads as off, while the stored https_connection value of true
        // shows as on.
        assertFalse(((ToggleButton) activity.findViewById(R.id.live_server)).isChecked());
        assertTrue(((ToggleButton) activity.findViewById(R.id.https_connection)).isChecked());
    }
}
