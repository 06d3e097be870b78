/*
 * Subclass that inflates the message row layout into itself and assigns the title and icon fields.
 * Views are found only after onFinishInflate runs: it inflates once and then notifies, so
 * onViewChanged can look up the views.
 */
package com.misaro.app.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.misaro.app.R;
import com.misaro.app.ui.FontTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageView_ extends MessageView implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MessageView_(Context context) {
        super(context);
        init_();
    }

    /**
     * A view made in code gets no onFinishInflate from a layout inflater, so build calls it
     * directly. An instance made with the constructor alone has no child views until this runs.
     */
    public static MessageView build(Context context) {
        MessageView_ instance = new MessageView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second call from inflating the layout again and adding duplicate
        // children.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.profile_message_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping in this view's own notifier makes registerOnViewChangedListener attach to it.
        // The previous notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({"unchecked"})
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public void onViewChanged(HasViews hasViews) {
        profileMessageTitle = ((FontTextView) hasViews.internalFindViewById(R.id.profile_message_title));
        profileMessageIcon = ((ImageView) hasViews.internalFindViewById(R.id.profile_message_icon));
    }

}
