/*
 * Builds an AlertDialogFragment whose message and pendingIntent fields are filled from its
 * arguments Bundle. builder() returns a FragmentBuilder_ whose setters put values under
 * MESSAGE_ARG and PENDING_INTENT_ARG, and build() attaches that Bundle to a new instance. On
 * onCreate the values are copied back into the superclass fields before the superclass's own
 * onCreate runs.
 */
package com.misaro.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Generated-style subclass that injects the message and pendingIntent arguments. Create it
 * through builder().
 */
public final class AlertDialogFragment_ extends AlertDialogFragment {

    /**
     * The builder writes and the injector reads these same keys, so renaming one side alone
     * silently leaves the field unset.
     */
    public static final String MESSAGE_ARG = "message";
    public static final String PENDING_INTENT_ARG = "pendingIntent";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are injected before super.onCreate, as in the other generated fragments.
        injectFragmentArguments_();
        super.onCreate(savedInstanceState);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // A key the builder never set leaves the field at its current value instead of writing
            // null over it.
            if (args_.containsKey(MESSAGE_ARG)) {
                message = args_.getString(MESSAGE_ARG);
            }
            if (args_.containsKey(PENDING_INTENT_ARG)) {
                pendingIntent = args_.getParcelable(PENDING_INTENT_ARG);
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, AlertDialogFragment> {
        @Override
        public AlertDialogFragment build() {
            AlertDialogFragment_ fragment_ = new AlertDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ message(String message) {
            args.putString(MESSAGE_ARG, message);
            return this;
        }

        public FragmentBuilder_ pendingIntent(Intent pendingIntent) {
            args.putParcelable(PENDING_INTENT_ARG, pendingIntent);
            return this;
        }
    }
}
