/*
 * Drives a one-time question screen whose answered state is kept in default shared preferences
 * under HK_ALREADY_ANSWERED. A subclass assigns the three views and then calls bindViews. Once the
 * question is answered, the prompt is hidden and the subscribe button becomes a see-wine action
 * that only finishes the activity.
 */
package com.misaro.app.ui.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.misaro.app.R;

public class LocationHKFragment extends Fragment {

    public static final java.lang.String HK_ALREADY_ANSWERED = "hk_email_opt_answered";

    protected View hkText, doNotSubscribe;

    protected TextView subscribe;

    private boolean alreadyAnswered;

    private SharedPreferences prefs;

    /**
     * Expects hkText, doNotSubscribe and subscribe to be assigned already; prefs is also set here,
     * and answered() depends on it.
     */
    protected void bindViews() {
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        alreadyAnswered = prefs.getBoolean(HK_ALREADY_ANSWERED, false);
        if (alreadyAnswered) {
            hkText.setVisibility(View.GONE);
            doNotSubscribe.setVisibility(View.INVISIBLE);
            subscribe.setText(R.string.see_wine);
        }
    }

    protected void exit() {
        Activity activity = getActivity();
        if (activity != null) {
            // Finishes with result code 2, unlike subscribe and doNotSubscribe, which finish
            // without setting a result.
            activity.setResult(2);
            activity.finish();
        }
    }

    protected void subscribe() {
        // Once the question is answered, the button only closes the screen and does not write the
        // flag again.
        if (alreadyAnswered) {
            FragmentActivity activity = getActivity();
            if (activity != null)
                activity.finish();
        } else
            answered(true);
    }

    protected void doNotSubscribe() {
        answered(false);
    }

    // Only records that the question was answered; the choice itself is not stored.
    private void answered(boolean subscribe) {
        prefs.edit().putBoolean(HK_ALREADY_ANSWERED, true).apply();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
