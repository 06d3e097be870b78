/*
 * Connects VideoStarterFragment to its layout and routes selected methods to the right thread
 * through the AndroidAnnotations runtime. Once the view exists, onViewChanged runs the shared
 * bindView and then bindViewVideo. showRetry, setPromoImage and startLogin always run their parent
 * versions on the main thread, and loadStoreList always runs its parent version on a background
 * executor. The builder returns this subclass with the builder's arguments.
 */
package com.misaro.app.ui.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.misaro.app.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoStarterFragment_
    extends VideoStarterFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{


    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The temporary notifier swap makes init_ register this fragment with its own notifier,
        // and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to the videostarterfragment layout when the parent returns no view.
            contentView_ = inflater.inflate(R.layout.videostarterfragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that internalFindViewById returns null once the view is gone.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static VideoStarterFragment_ .FragmentBuilder_ builder() {
        return new VideoStarterFragment_ .FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // bindView runs first, then bindViewVideo sets the video-specific fields and listeners.
        bindView();
        bindViewVideo();
    }

    @Override
    protected void showRetry() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                VideoStarterFragment_.super.showRetry();
            }
        }
        ;
        // On the main thread the parent method runs at once; from any other thread it is posted to
        // the UI executor with no delay, and the caller does not wait.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    @Override
    protected void setPromoImage() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                VideoStarterFragment_.super.setPromoImage();
            }
        }
        ;
        // Same main-thread routing as showRetry, here for the promo image.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    @Override
    protected void startLogin() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                VideoStarterFragment_.super.startLogin();
            }
        }
        ;
        // Same main-thread routing as showRetry, here for starting login.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    @Override
    protected void loadStoreList() {
        // The parent store-list load runs off the main thread with no delay; any throwable is
        // passed to the default uncaught exception handler so it is not swallowed.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    VideoStarterFragment_.super.loadStoreList();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    public static class FragmentBuilder_ extends FragmentBuilder<VideoStarterFragment_ .FragmentBuilder_ , VideoStarterFragment> {


        @Override
        public VideoStarterFragment build() {
            // Creates this subclass so the view wiring and thread routing apply, and passes along
            // the accumulated arguments.
            VideoStarterFragment_ fragment_ = new VideoStarterFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
