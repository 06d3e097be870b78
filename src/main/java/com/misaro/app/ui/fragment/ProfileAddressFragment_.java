/*
 * Binds ProfileAddressFragment to the profile_address_fragment layout and wires its buttons.
 * onCreate swaps in this fragment's own OnViewChangedNotifier while init_ registers the fragment,
 * then restores the earlier notifier. onCreateView keeps the root in contentView_, and
 * onViewCreated fires the notifier, so onViewChanged assigns profileAddressContainer and attaches
 * the done and add-address click handlers. onDestroyView nulls the container, so it is non-null
 * only while the view exists. FragmentBuilder_ creates instances with the builder's arguments.
 */
package com.misaro.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.misaro.app.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileAddressFragment_ extends ProfileAddressFragment implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ must reach this fragment's notifier, so the static current
        // notifier is replaced first and restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists, so a lookup then leaves profileAddressContainer null.
        return (this.contentView_ == null) ? null : ((T) this.contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);

        // The layout is inflated only when the superclass supplies no view; attachToRoot is false
        // because the container adds it.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.profile_address_fragment, container, false);
        }

        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // A container left set here would point at a detached layout, and a Realm listener firing
        // later would draw into it.
        profileAddressContainer = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registering here makes the notifyViewChanged call in onViewCreated reach onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The container is bound only after the view exists, which is what the redraw methods
        // require.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProfileAddressFragment_.FragmentBuilder_ builder() {
        return new ProfileAddressFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> aClass) {
        // Unchecked cast; an unknown class returns null.
        return (T) beans_.get(aClass);
    }

    @Override
    public <T> void putBean(Class<T> aClass, T aT) {
        beans_.put(aClass, aT);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // This must succeed before any address redraw, because the redraw uses the container
        // without checking it.
        profileAddressContainer = (LinearLayout) hasViews.internalFindViewById(R.id.profile_address_container);
        View view_done_button = hasViews.internalFindViewById(R.id.done_button);
        View view_add_new_address = hasViews.internalFindViewById(R.id.profile_add_new_address);
        // Each handler is attached only if its view exists in the layout, so a layout without one
        // of these buttons still binds.
        if (view_done_button != null) {
            view_done_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doneButtonClicked();
                }
            });
        }
        if (view_add_new_address != null) {
            view_add_new_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    profileAddNewAddressClicked();
                }
            });
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<ProfileAddressFragment_.FragmentBuilder_, ProfileAddressFragment> {

        @Override
        public ProfileAddressFragment build() {
            ProfileAddressFragment_ fragment_ = new ProfileAddressFragment_();
            // The builder's argument bundle becomes the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
