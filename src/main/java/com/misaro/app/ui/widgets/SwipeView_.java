/*
 * Gives SwipeView the same build-and-notify setup as OrderItem_, but it inflates no layout and
 * looks up no child views. The build factories construct an instance and call onFinishInflate
 * themselves, since a view built in code does not get that call. A flag keeps the first-call step
 * from repeating.
 */
package com.misaro.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SwipeView_ extends SwipeView
    implements org.androidannotations.api.view.HasViews{

    /**
     * Set on the first onFinishInflate so the notify step runs once per instance.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SwipeView_(Context context) {
        super(context);
        init_();
    }

    public SwipeView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SwipeView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static SwipeView build(Context context) {

        SwipeView_ instance = new SwipeView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier and at once restores the previous one, registering no
        // listener in between.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);

        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller picks T, and a wrong type only fails where the result is
        // used.
        return ((T) findViewById(id));
    }

    public static SwipeView build(Context context, AttributeSet attrs) {

        SwipeView_ instance = new SwipeView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SwipeView build(Context context, AttributeSet attrs, int defStyle) {

        SwipeView_ instance = new SwipeView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

}
