/*
 * Extends CatalogActivity with view binding, bean storage, UI-thread scheduling and an intent
 * builder. onCreate installs this activity's notifier while init_ builds prefs and locationGetter
 * and registers the activity as a listener, then runs the parent onCreate, restores the previous
 * notifier and sets the layout. Every setContentView overload fires the notifier, so onViewChanged
 * finds storeBanner and storeNameTextView and then calls setupViews. Banner show and hide are
 * posted to the UI thread after fixed delays, and reset always runs on the main thread.
 */
package com.misaro.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.misaro.app.network.LocationGetter_;
import com.misaro.app.utils.AppPrefs_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CatalogActivity_ extends CatalogActivity
    implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered in init_; each setContentView call notifies it, so
     * onViewChanged runs once per layout change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class; putBean on a class already present replaces the earlier bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this one must be
        // installed first; the previous one is put back so later registrations elsewhere do not
        // land here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // prefs and locationGetter are assigned before super.onCreate, so the parent's onCreate
        // already sees them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the notifier is restored; it still reaches onViewChanged because
        // setContentView notifies onViewChangedNotifier_ directly.
        setContentView(R.layout.catalog_activity);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view that is not a T fails with ClassCastException where the caller
        // assigns the result.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new AppPrefs_(this);

        OnViewChangedNotifier.registerOnViewChangedListener(this);
        locationGetter = LocationGetter_.getInstance_(this, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        storeBanner = hasViews.internalFindViewById(R.id.storeBanner);
        storeNameTextView = (TextView) hasViews.internalFindViewById(R.id.storeNameTextView);
        // Runs only after both view fields are assigned, and again on every later setContentView
        // call.
        setupViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 is routed here; results for other codes reach only the parent's
        // handler.
        switch (requestCode) {
            case 1001:
            onLocationActivityResult(resultCode);
            break;
        }
    }

    @Override
    protected void showStoreBanner() {
        // The parent's show runs on the UI thread 500 ms after this call, whatever thread the call
        // came from.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CatalogActivity_.super.showStoreBanner();
            }
        }, 500L);
    }

    @Override
    protected void hideStoreBanner() {
        // Hiding waits 3000 ms, so a show and a hide requested at the same moment run 2500 ms
        // apart.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CatalogActivity_.super.hideStoreBanner();
            }
        }, 3000L);
    }

    @Override
    protected void reset() {
        // On the main thread the parent reset runs synchronously; from any other thread it is
        // posted with no delay, and the caller returns before it runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.reset();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CatalogActivity_.super.reset();
                }
            }, 0L);
        }
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CatalogActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CatalogActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(
                androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CatalogActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Prefers the androidx fragment, then the platform fragment, then the context, so the
            // result returns to that fragment's onActivityResult.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    // A context that is not an Activity cannot receive a result, so requestCode is
                    // dropped and the activity starts plainly.
                    context.startActivity(intent, lastOptions);
                }
            }

            return new PostActivityStarter(context);
        }
    }
}
