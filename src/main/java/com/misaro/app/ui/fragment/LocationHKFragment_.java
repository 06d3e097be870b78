/*
 * Gives LocationHKFragment its layout and view wiring through the AndroidAnnotations view-notifier
 * API. onCreate registers this fragment with its own notifier, and onCreateView inflates
 * location_hk_fragment. onViewCreated then fires that notifier, whose callback looks up the three
 * views, attaches click handlers for exit, subscribe and doNotSubscribe, and finally calls
 * bindViews. View references are dropped in onDestroyView, and instances are built through
 * builder().
 */
package com.misaro.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.misaro.app.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LocationHKFragment_ extends LocationHKFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why onViewChanged
        // checks each view for null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current, so this fragment's
        // notifier is swapped in around init_ and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass is asked for a view first; the layout is inflated here only when it
        // supplies none.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.location_hk_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these references keeps the fragment from holding on to the destroyed view
        // hierarchy while the fragment itself lives on.
        contentView_ = null;
        hkText = null;
        doNotSubscribe = null;
        subscribe = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run after the view exists, because the listener resolves views through
        // contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LocationHKFragment_.FragmentBuilder_ builder() {
        return new LocationHKFragment_.FragmentBuilder_();
    }

    /**
     * Beans are stored by class; getBean returns null for a class that was never put.
     */
    private Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @SuppressWarnings({
        "unchecked", 
        "rawtypes"
    })
    @Override
    public<T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @SuppressWarnings({
        "unchecked", 
        "rawtypes"
    })
    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        hkText = hasViews.internalFindViewById(R.id.hk_text);
        doNotSubscribe = hasViews.internalFindViewById(R.id.do_not_subscribe);
        subscribe = ((TextView) hasViews.internalFindViewById(R.id.subscribe));
        View view_exit = (View) hasViews.internalFindViewById(R.id.exit);
        if (view_exit!= null) {
            view_exit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LocationHKFragment_.this.exit();
                }

            }
            );
        }
        if (subscribe!= null) {
            subscribe.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LocationHKFragment_.this.subscribe();
                }

            }
            );
        }
        if (doNotSubscribe!= null) {
            doNotSubscribe.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LocationHKFragment_.this.doNotSubscribe();
                }

            }
            );
        }
        // Runs last so that bindViews sees the views just found.
        bindViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<LocationHKFragment_.FragmentBuilder_, LocationHKFragment>
    {


        @Override
        public LocationHKFragment build() {
            LocationHKFragment_ fragment_ = new LocationHKFragment_();
            // Arguments collected by the builder are attached before the fragment is handed out.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
