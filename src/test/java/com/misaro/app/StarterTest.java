package com.misaro.app;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.misaro.app.ui.fragment.VideoStarterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StarterTest {
    @Test
    public void freshInstallStartsOnTheStarterScreen() {
        StarterActivity activity = Robolectric.buildActivity(StarterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("VideoStarterFragment_"));
    }
}
