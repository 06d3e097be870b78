/*
 * Subclass that builds the PrizeImmediateView layout in code and binds its child views to the
 * inherited fields. Each constructor registers the instance as a listener on its own notifier.
 * onFinishInflate then inflates prize_immediate_view into the view once and fires that notifier,
 * which calls onViewChanged to look up each child by id. The static build methods call
 * onFinishInflate themselves, since a view created with new is never inflated from XML.
 */
package com.misaro.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.misaro.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PrizeImmediateView_
        extends PrizeImmediateView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice when onFinishInflate is called both by build and
     * by the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PrizeImmediateView_(Context context) {
        super(context);
        init_();
    }

    public PrizeImmediateView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PrizeImmediateView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static PrizeImmediateView build(Context context) {
        PrizeImmediateView_ instance = new PrizeImmediateView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.prize_immediate_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the current one for a moment so the static register call
        // attaches the listener to it, then restores the previous notifier for any outer view
        // still being set up.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static PrizeImmediateView build(Context context, AttributeSet attrs) {
        PrizeImmediateView_ instance = new PrizeImmediateView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static PrizeImmediateView build(Context context, AttributeSet attrs, int defStyle) {
        PrizeImmediateView_ instance = new PrizeImmediateView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs after inflation; an id missing from the layout leaves its field null, and the
        // superclass uses these fields without null checks.
        value = hasViews.internalFindViewById(R.id.value);
        description = hasViews.internalFindViewById(R.id.description);
        prizeImage = hasViews.internalFindViewById(R.id.prize_image);
        useHint = hasViews.internalFindViewById(R.id.use_hint);
        swipeView = hasViews.internalFindViewById(R.id.swipeView);
        awardBottom = hasViews.internalFindViewById(R.id.award_bottom);
        useAlpha = hasViews.internalFindViewById(R.id.use_alpha);
        useHintText = hasViews.internalFindViewById(R.id.use_hint_text);
        scisors = hasViews.internalFindViewById(R.id.scisors);
    }

}
