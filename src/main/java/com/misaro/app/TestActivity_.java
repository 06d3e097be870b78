/*
 * Runs TestActivity with view binding and launch helpers built on the AndroidAnnotations API.
 * onCreate swaps in this instance's view-change notifier while setup and the superclass onCreate
 * run, so this activity registers as a listener on it. It then sets the test layout, and each
 * setContentView overload fires the notifier. That calls onViewChanged, which looks up the
 * inherited widget fields, wires the apply and reset buttons and calls bindViews. The static
 * intent methods return a builder whose startForResult launches from a support fragment, a
 * platform fragment or a context, in that order of preference.
 */
package com.misaro.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ToggleButton;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TestActivity_ extends TestActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance; onViewChanged is reached only through it, after a layout is
     * set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store keyed by class; a key with nothing stored yields null from getBean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keep the previous global notifier so it can be put back once setup and the superclass
        // onCreate are done; listeners registered in between attach to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set only after the notifier is restored, but the override below still fires this
        // instance's own notifier, so the widget fields are filled and bindViews runs here, not
        // earlier.
        setContentView(R.layout.test_activity);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong target type shows up as a ClassCastException where the result is
        // assigned.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which is why onCreate swaps in
        // onViewChangedNotifier_ before calling this.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the content is in place, so the lookups in onViewChanged
        // see the new views.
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

    public static TestActivity_.IntentBuilder_ intent(Context context) {
        return new TestActivity_.IntentBuilder_(context);
    }

    public static TestActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new TestActivity_.IntentBuilder_(fragment);
    }

    public static TestActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new TestActivity_.IntentBuilder_(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These casts assume the layout's ids have these widget types; an id absent from the
        // layout leaves its field null.
        lat = (EditText) hasViews.internalFindViewById(R.id.lat);
        lon = (EditText) hasViews.internalFindViewById(R.id.lon);
        reset = (CheckBox) hasViews.internalFindViewById(R.id.reset);
        liveServer = (ToggleButton) hasViews.internalFindViewById(R.id.live_server);
        httpsConnection = (ToggleButton) hasViews.internalFindViewById(R.id.https_connection);
        View view_apply = hasViews.internalFindViewById(R.id.apply);
        View view_reset_test_data = hasViews.internalFindViewById(R.id.reset_test_data);
        // The buttons are optional: a layout without them simply gets no click handling.
        if (view_apply!= null) { view_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TestActivity_.this.apply();
            }
        }); }

        if (view_reset_test_data!= null) { view_reset_test_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TestActivity_.this.resetTestData();
            }
        }); }
        // Called last so the superclass sees every field already assigned.
        bindViews();
    }

    /**
     * The fields record where the launch came from; the constructor used sets at most one of the
     * two fragment fields.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<TestActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TestActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the launch context.
            super(fragment.getActivity(), TestActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), TestActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launching through the fragment routes the result back to that fragment's
            // onActivityResult.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent,requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent,requestCode,lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the
                        // activity is started plainly and requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned from every branch, built on the builder's context.
            return new PostActivityStarter(context);
        }

    }

}
