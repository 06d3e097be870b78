/*
 * Connects AwardActivity to the AndroidAnnotations view and bean runtime. It reads the uuid extra,
 * sets the award_activity layout and runs bindViews once that content view exists. In onCreate it
 * swaps in its own notifier, registers itself as the listener, and restores the previous notifier
 * after super.onCreate. Any later setContentView call then fires onViewChanged, which calls
 * bindViews. IntentBuilder_ starts the activity from a context, a framework fragment or a support
 * fragment, and carries the uuid extra.
 */
package com.misaro.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AwardActivity_
    extends AwardActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String UUID_EXTRA = "uuid";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-activity store behind getBean and putBean; getBean returns null for a class that was
     * never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener goes to whichever notifier is current, so this swap makes
        // the registration in init_ land on onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so uuid is already read from the extras before any view is
        // set.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call fires onViewChanged and thus bindViews, after both uuid and the layout holding
        // prize_place are in place.
        setContentView(R.layout.award_activity);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * All three setContentView overloads notify, so each call runs bindViews again and sends
     * another lucky draw request.
     */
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

    public static AwardActivity_.IntentBuilder_ intent(Context context) {
        return new AwardActivity_.IntentBuilder_(context);
    }

    public static AwardActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AwardActivity_.IntentBuilder_(fragment);
    }

    public static AwardActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new AwardActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    /**
     * If there are no extras or no uuid key, uuid keeps its previous value, which is null on first
     * creation.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(UUID_EXTRA)) {
                uuid = extras_.getString(UUID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads uuid from the new intent but does not rerun bindViews, so no new draw starts
        // until the view is set again.
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        bindViews();
    }

    @SuppressWarnings("unused")
    public static class IntentBuilder_
        extends ActivityIntentBuilder<AwardActivity_.IntentBuilder_>
    {

        private Fragment fragment1;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AwardActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the intent's context.
            super(fragment.getActivity(), AwardActivity_.class);
            fragment1 = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), AwardActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Starts from the first available source, in this order: support fragment, framework
         * fragment, Activity context, then a plain context. The plain-context path uses
         * startActivity, so requestCode is dropped and no result returns.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment1 != null) {
                    fragment1 .startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public AwardActivity_.IntentBuilder_ uuid(String uuid) {
            // Stores the value under the same key that injectExtras_ reads back.
            return super.extra(UUID_EXTRA, uuid);
        }

    }

}
