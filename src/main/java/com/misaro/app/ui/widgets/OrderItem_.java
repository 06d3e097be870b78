/*
 * Wires OrderItem to its layout. On the first onFinishInflate it inflates share_view_listing into
 * itself and fires its own notifier, which calls onViewChanged to look up the five child views by
 * id and store them in the parent's fields. The constructors register this instance as that
 * notifier's listener. The build factories call onFinishInflate by hand because a view built in
 * code does not get that call; a view inflated from XML gets it from the framework.
 */
package com.misaro.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.misaro.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderItem_ extends OrderItem
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Makes onFinishInflate inflate and notify only on its first call, so the layout is never
     * added twice.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public OrderItem_(Context context) {
        super(context);
        init_();
    }

    public OrderItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public OrderItem_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static OrderItem build(Context context) {
        OrderItem_ instance = new OrderItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.share_view_listing, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier current just long enough to register this view on it,
        // then restores whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller picks T, and a wrong type only fails where the result is
        // used.
        return ((T) findViewById(id));
    }

    public static OrderItem build(Context context, AttributeSet attrs) {
        OrderItem_ instance = new OrderItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static OrderItem build(Context context, AttributeSet attrs, int defStyle) {
        OrderItem_ instance = new OrderItem_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null, and bindView would then throw when
        // it sets text or an image.
        year = ((TextView) hasViews.internalFindViewById(R.id.year));
        name = ((TextView) hasViews.internalFindViewById(R.id.name));
        variety = ((TextView) hasViews.internalFindViewById(R.id.variety));
        smallImage = ((ImageView) hasViews.internalFindViewById(R.id.small_image));
        price = ((TextView) hasViews.internalFindViewById(R.id.price));
    }

}
