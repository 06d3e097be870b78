/*
 * Supplies one shared PushManager and makes its two background methods asynchronous. getInstance_
 * builds the instance once, and each override queues the parent's method on BackgroundExecutor so
 * the caller returns at once.
 */
package com.misaro.app.network;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PushManager_ extends PushManager {
    private static PushManager_ instance_;
    private Context context_;
    private Object rootFragment_;

    private PushManager_(Context context) {
        context_ = context;

    }

    private PushManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;

    }

    public static PushManager_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current notifier is swapped out for null while the bean is built, and the
            // previous one is restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is stored rather than the caller's, so the long-lived
            // singleton does not hold on to an activity.
            instance_ = new PushManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }

    @Override
    protected void getRegistrationToken() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PushManager_.super.getRegistrationToken();
                } catch (Throwable e) {
                    // Throwables escaping the parent method, such as Errors that its Exception
                    // catch skips, go to the default uncaught handler rather than being swallowed
                    // by the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void updateUserProfile() {
        // This runs on the executor just like getRegistrationToken, so initializePushService can
        // call it from any thread without blocking.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PushManager_.super.updateUserProfile();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
