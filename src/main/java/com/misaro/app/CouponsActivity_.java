/*
 * Extends CouponsActivity to load its resources, bind its views and click handlers, store beans
 * and build start intents. init_ reads the empty-list texts, the rounded white drawable and both
 * colours before the parent onCreate runs, and registers the activity with the notifier swapped in
 * for that call. Setting the layout then triggers onViewChanged, which finds the tabs, list and
 * empty view, attaches handlers that call couponsTab, giftsTab and listView, and finally runs
 * bindViews.
 */
package com.misaro.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CouponsActivity_ extends CouponsActivity
    implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Notified on every setContentView call, which reruns onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier must be current while init_ registers, or the setContentView below would
        // never reach onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the notifier is restored; it still reaches onViewChanged because
        // setContentView notifies onViewChangedNotifier_ directly.
        setContentView(R.layout.coupons_activity);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Resources are loaded before any view exists, so bindViews and the tab handlers find them
        // already set.
        Resources resources_ = this.getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        noCoupons = resources_.getString(R.string.coupon_list_empty_remarks);
        noGifts = resources_.getString(R.string.gift_list_empty_remarks);
        roundedCornerWhite = ContextCompat.getDrawable(this, R.drawable.rounded_corner_white);
        mainColor = ContextCompat.getColor(this, R.color.main_color);
        mainColorDark = ContextCompat.getColor(this, R.color.main_color_dark);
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
        // Unchecked cast; a class never stored yields null.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        couponsTab = hasViews.internalFindViewById(R.id.coupons_tab);
        giftsTab = hasViews.internalFindViewById(R.id.gifts_tab);
        listView = hasViews.internalFindViewById(R.id.list_view);
        emptyView = hasViews.internalFindViewById(R.id.empty_view);
        // Each listener is attached only if the layout holds that view; a missing id leaves the
        // field null and the view without a handler.
        if (couponsTab != null) {
            couponsTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CouponsActivity_.this.couponsTab();
                }
            });
        }
        if (giftsTab != null) {
            giftsTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CouponsActivity_.this.giftsTab();
                }
            });
        }
        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position and id are ignored; the handler only checks which tab is active.
                    CouponsActivity_.this.listView();
                }
            });
        }
        // Runs last so the requests and adapters see every bound view; each later setContentView
        // repeats it along with both requests.
        bindViews();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CouponsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // fragment.getActivity() supplies the context the intent is built with.
            super(fragment.getActivity(), CouponsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(
                androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CouponsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Prefers the androidx fragment, then the platform fragment, then the context, so the
            // result returns to the starter.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    // Without an Activity no result can come back, so requestCode is dropped.
                    context.startActivity(intent, lastOptions);
                }
            }

            return new PostActivityStarter(context);
        }
    }
}
