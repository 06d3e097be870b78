/*
 * Runs the three push tasks on JPushService's worker thread. The static builder stores an action
 * name and the original broadcast Intent under DATA_EXTRA. onHandleIntent reads these back and
 * calls the matching parent method, and onCreate wires in pushManager first.
 */
package com.misaro.app.network;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.androidannotations.api.builder.ServiceIntentBuilder;

@SuppressWarnings("VisibilityModifier")
public final class JPushService_ extends JPushService {

    /**
     * The key under which the builder stores the forwarded Intent as a Parcelable and
     * onHandleIntent reads it back.
     */
    public static final String DATA_EXTRA = "data";

    public static final String ACTION_REGISTRATION = "registration";

    public static final String ACTION_CONNECTION = "connection";

    public static final String ACTION_NEW_MESSAGE = "newMessage";

    private void init_() {
        // Injected before super.onCreate, so updateRegId has it for every intent this service
        // handles.
        pushManager = PushManager_.getInstance_(this);
    }

    @Override
    public void onCreate() {
        init_();
        super.onCreate();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (ACTION_REGISTRATION.equals(action)) {
            Bundle extras = intent.getExtras();
            // Without extras, a branch does nothing and falls through; the later action checks
            // cannot match, so the intent is dropped.
            if (extras != null) {
                Intent data_ = extras.getParcelable(DATA_EXTRA);
                super.registration(data_);
                return;
            }
        }
        if (ACTION_CONNECTION.equals(action)) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                Intent data_ = extras.getParcelable(DATA_EXTRA);
                super.connection(data_);
                return;
            }
        }
        if (ACTION_NEW_MESSAGE.equals(action)) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                Intent data_ = extras.getParcelable(DATA_EXTRA);
                super.newMessage(data_);
            }
        }
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ServiceIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, JPushService_.class);
        }

        /**
         * Each builder method sets the action that onHandleIntent matches; nothing is sent until
         * the caller calls start(), as JPushReceiver does.
         */
        public IntentBuilder_ registration(Intent data) {
            action(ACTION_REGISTRATION);
            super.extra(DATA_EXTRA, data);
            return this;
        }

        public IntentBuilder_ connection(Intent data) {
            action(ACTION_CONNECTION);
            super.extra(DATA_EXTRA, data);
            return this;
        }

        public IntentBuilder_ newMessage(Intent data) {
            action(ACTION_NEW_MESSAGE);
            super.extra(DATA_EXTRA, data);
            return this;
        }
    }
}
