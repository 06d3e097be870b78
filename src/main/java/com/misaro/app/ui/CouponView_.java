/*
 * Inflates the couponview layout into this view and fills the parent's view fields from it. Each
 * constructor calls init_, which registers this view as the listener of its own notifier. The
 * first onFinishInflate then inflates the layout and notifies that listener, so onViewChanged runs
 * and looks up the five views. An inflater calls onFinishInflate for views declared in XML, and
 * build calls it for views made in code. init_ must therefore run before onFinishInflate, or no
 * listener hears the notification and the fields stay null.
 */
package com.misaro.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.misaro.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CouponView_ extends CouponView implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    /**
     * Each instance has its own notifier, so its listener hears only this view's inflation.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CouponView_(Context context) {
        super(context);
        init_();
    }

    public CouponView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * A view created in code never gets onFinishInflate from an inflater. Calling it here inflates
     * the layout and looks up the views.
     */
    public static CouponView build(Context context) {
        CouponView_ instance = new CouponView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second call from inflating the layout into this view again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.couponview, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration is static and goes to whichever notifier is current, so this view's
        // notifier is swapped in just for the call and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({"unchecked"})
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * This runs once the layout is inside this view; an id absent from couponview leaves its field
     * null, and bind would then fail on it.
     */
    public void onViewChanged(HasViews hasViews) {
        couponTitle = ((TextView) hasViews.internalFindViewById(R.id.coupon_title));
        couponMessage = ((TextView) hasViews.internalFindViewById(R.id.coupon_message));
        couponTip = ((TextView) hasViews.internalFindViewById(R.id.coupon_tip));
        couponDiscount = ((TextView) hasViews.internalFindViewById(R.id.coupon_discount));
        couponCheck = hasViews.internalFindViewById(R.id.coupon_check);
    }

}
