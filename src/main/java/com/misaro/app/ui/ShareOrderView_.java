/*
 * Subclass of ShareOrderView that inflates the share_order layout into itself, binds the child
 * views and clicks, and moves two hooks onto threads. The constructors register the instance with
 * its own notifier. onFinishInflate inflates the layout once and fires that notifier, so
 * onViewChanged fills the fields, wires the click handlers and then calls init. generateShareImage
 * runs the inherited work on a background executor, and shareImageReady hands its result back to
 * the UI thread, so image generation runs off the UI thread while the result is applied on it.
 */
package com.misaro.app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import com.misaro.app.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShareOrderView_
        extends ShareOrderView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so that a second call from the framework after build does
     * not inflate share_order again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ShareOrderView_(Context context) {
        super(context);
        init_();
    }

    public ShareOrderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ShareOrderView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static ShareOrderView build(Context context) {
        ShareOrderView_ instance = new ShareOrderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.share_order, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier so the static registration lands on it, then restores
        // whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static ShareOrderView build(Context context, AttributeSet attrs) {
        ShareOrderView_ instance = new ShareOrderView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ShareOrderView build(Context context, AttributeSet attrs, int defStyle) {
        ShareOrderView_ instance = new ShareOrderView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        orderList = hasViews.internalFindViewById(R.id.order_list);
        tvOrderNotice = hasViews.internalFindViewById(R.id.tvOrderNotice);
        toProfilePoints = hasViews.internalFindViewById(R.id.to_profile_points);
        numOfPoints = hasViews.internalFindViewById(R.id.num_of_points);
        shareTip = hasViews.internalFindViewById(R.id.share_tip);
        tvReorder = hasViews.internalFindViewById(R.id.tvReorder);
        tvPay = hasViews.internalFindViewById(R.id.tvPay);
        facebookBtn = hasViews.internalFindViewById(R.id.facebook_button_xop);
        weChatBtn = hasViews.internalFindViewById(R.id.wechat_button_xop);
        // Each listener is attached only when its view exists in the layout, so binding does not
        // fail on a layout that lacks a button.
        if (facebookBtn != null) {
            facebookBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    facebookButtonXop();
                }
            });
        }
        if (weChatBtn != null) {
            weChatBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    wechatButtonXop();
                }
            });
        }
        if (toProfilePoints != null) {
            toProfilePoints.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    toProfilePoints();
                }
            });
        }
        // Called last so that init sees every field above already assigned.
        init();
    }

    @Override
    protected void shareImageReady(final Bitmap bitmap, final ShareOn where) {
        // Posts the inherited handling to the UI thread with no delay, so a call from a background
        // thread, such as the generateShareImage task, still touches views on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ShareOrderView_.super.shareImageReady(bitmap, where);
            }
        }, 0L);
    }

    @Override
    protected void generateShareImage(final ShareOn where) {
        // Runs the inherited image generation off the UI thread with no delay and an empty id and
        // serial key; the call itself returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ShareOrderView_.super.generateShareImage(where);
                } catch (Throwable e) {
                    // Any throwable from generation is passed to the default uncaught-exception
                    // handler along with the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
