/*
 * Connects TrackingSocialInviteFragment to its layout and buttons through the AndroidAnnotations
 * runtime. onCreate installs this fragment's own notifier and registers the fragment as its
 * listener. onCreateView inflates the layout when the parent supplies none, and onViewCreated
 * triggers onViewChanged, which attaches the WhatsApp, Facebook and WeChat click handlers. The
 * builder returns this subclass carrying the builder's arguments.
 */
package com.misaro.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.misaro.app.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrackingSocialInviteFragment_
        extends TrackingSocialInviteFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is swapped in so init_ registers with it, and the previous
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view is created and after it is destroyed.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The layout is inflated without attaching it to the container, and only when the
            // parent created no view.
            contentView_ = inflater.inflate(R.layout.tracking_social_invite_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view makes later lookups return null instead of searching a destroyed
        // hierarchy.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged for this fragment now that its view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TrackingSocialInviteFragment_ .FragmentBuilder_ builder() {
        return new TrackingSocialInviteFragment_ .FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Beans are stored by class, and an unknown class yields null.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * A button missing from the layout is skipped; each one found forwards clicks to its matching
     * share handler.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        View view = hasViews.internalFindViewById(R.id.tracking_whatsapp_button);
        View view_ = hasViews.internalFindViewById(R.id.tracking_facebook_button);
        View view__ = hasViews.internalFindViewById(R.id.tracking_wechat_button);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TrackingSocialInviteFragment_ .this.trackingWhatsappButtonClicked();
                }

            }
            );
        }
        if (view_!= null) {
            view_.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TrackingSocialInviteFragment_ .this.trackingFacebookButtonClicked();
                }

            }
            );
        }
        if (view__!= null) {
            view__.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TrackingSocialInviteFragment_ .this.trackingWechatButtonClicked();
                }

            }
            );
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<TrackingSocialInviteFragment_ .FragmentBuilder_ , TrackingSocialInviteFragment> {


        @Override
        public TrackingSocialInviteFragment build() {
            // Creates this subclass so the view wiring above applies, and passes along the
            // accumulated arguments.
            TrackingSocialInviteFragment_ fragment_ = new TrackingSocialInviteFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
