/*
 * Connects XOPointsResult to the annotation framework. A builder stores the LoyaltyResponse in the
 * arguments bundle, and onCreate copies it back into the field. View creation then fills the view
 * fields, attaches the got-it click handler and calls bindView. The fragment lifecycle fixes the
 * order: onCreate registers this instance as a view-change listener, onCreateView supplies the
 * layout, and onViewCreated fires the notifier that runs onViewChanged. onDestroyView drops the
 * view references, so the next view cycle starts from null fields.
 */
package com.misaro.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.misaro.app.R;
import com.misaro.app.model.LoyaltyResponse;
import com.misaro.app.ui.FontTextView;
import com.misaro.app.ui.widgets.CircleProgressBar;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class XOPointsResult_
        extends XOPointsResult
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * The builder and injectFragmentArguments_ both use this bundle key, so the argument
     * round-trips only while they share this string.
     */
    public final static String LOYALTY_RESPONSE_ARG = "loyaltyResponse";

    private View contentView_;

    /**
     * A notifier for this instance only. onViewCreated fires it, so onViewChanged runs for this
     * fragment alone.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The backing store for getBean and putBean, keyed by class. A second putBean for the same
     * class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener, called inside init_, attaches to whichever notifier is
        // current. This instance's notifier is therefore swapped in first, and the previous one is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run or after onDestroyView clears contentView_, so
        // a lookup outside that window finds nothing.
        return (contentView_ == null ? null : ((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // The superclass view is kept if there is one. Otherwise the layout is inflated without
        // attaching, and the fragment manager adds it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.xopoints_result, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these fields lets the old view tree be released. onViewChanged fills them again
        // on the next view creation.
        contentView_ = null;
        xopProgressbar = null;
        xopNextCouponView = null;
        wineBottleImage = null;
        overlaylayoutCouponMessage = null;
        wineProgressLayout = null;
        wineCouponEarnedLayout = null;
        yourCurrentPoints = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged now that contentView_ is set, so internalFindViewById can resolve the
        // ids.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        xopProgressbar = (CircleProgressBar) hasViews.internalFindViewById(R.id.xop_progressbar);
        xopNextCouponView = (FontTextView) hasViews.internalFindViewById(R.id.xop_next_coupon_view);
        wineBottleImage = (ImageView) hasViews.internalFindViewById(R.id.wine_bottle_image);
        overlaylayoutCouponMessage = (FontTextView) hasViews.internalFindViewById(R.id.overlaylayout_coupon_message);
        wineProgressLayout = (LinearLayout) hasViews.internalFindViewById(R.id.wine_progress_layout);
        wineCouponEarnedLayout = (LinearLayout) hasViews.internalFindViewById(R.id.wine_coupon_earned_layout);
        yourCurrentPoints = (FontTextView) hasViews.internalFindViewById(R.id.your_current_points);
        View view_got_it_button = hasViews.internalFindViewById(R.id.got_it_button);
        // If the layout has no got-it button, no click handler is attached.
        if (view_got_it_button != null) {
            view_got_it_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotItButton();
                }
            });
        }
        // bindView is called last, so every field it reads has already been assigned.
        bindView();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            // Without this key, loyaltyResponse keeps its previous value, which is null on a new
            // instance.
            if (args.containsKey(LOYALTY_RESPONSE_ARG)) {
                loyaltyResponse = ((LoyaltyResponse) args.getSerializable(LOYALTY_RESPONSE_ARG));
            }
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, XOPointsResult> {

        @Override
        public XOPointsResult build() {
            XOPointsResult_ fragment_ = new XOPointsResult_();
            // The fragment receives the builder's bundle, so the argument is still there when the
            // framework recreates it.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ loyaltyResponse(LoyaltyResponse loyaltyResponse) {
            args.putSerializable(LOYALTY_RESPONSE_ARG, loyaltyResponse);
            return this;
        }
    }
}
