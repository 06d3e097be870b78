/*
 * Puts StarterFragment's UI methods on the main thread and its store-list load on a background
 * thread. showRetry, setPromoImage and startLogin call the superclass method directly when already
 * on the main thread, and otherwise queue it there through UiThreadExecutor. loadStoreList hands
 * the superclass call to BackgroundExecutor and passes any Throwable to the default uncaught
 * handler. View setup runs in order: the listener is registered in onCreate, the notifier fires in
 * onViewCreated, and onViewChanged ends in bindView.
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

public final class StarterFragment_
    extends StarterFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{


    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The displaced notifier is restored after super.onCreate, so only this fragment's
        // notifier holds the registration made in init_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null without a content view, before onCreateView and after onDestroyView.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used only when the superclass returns no view.
            contentView_ = inflater.inflate(R.layout.starterfragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the content view is dropped; this class binds no view fields.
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

    public static StarterFragment_ .FragmentBuilder_ builder() {
        return new StarterFragment_ .FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for any class never stored with putBean.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No views are looked up here; bindView runs once the view exists and the notifier fires.
        bindView();
    }

    @Override
    protected void showRetry() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                StarterFragment_.super.showRetry();
            }
        }
        ;
        // Compares thread identity, so a call made on the main thread runs synchronously and its
        // effects are visible on return.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            // Queued to the main thread with zero delay; the calling thread does not wait for it
            // to run.
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    @Override
    protected void setPromoImage() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                StarterFragment_.super.setPromoImage();
            }
        }
        ;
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
                StarterFragment_.super.startLogin();
            }
        }
        ;
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            UiThreadExecutor.runTask("", runnable, 0L);
        }
    }

    @Override
    protected void loadStoreList() {
        // Callers return at once and the superclass body runs on a worker thread, from which the
        // main-thread wrappers above may be called.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // Any Throwable is passed to the process-wide default handler, as it would be
                    // if thrown on an ordinary thread.
                    StarterFragment_.super.loadStoreList();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    public static class FragmentBuilder_ extends FragmentBuilder<StarterFragment_ .FragmentBuilder_ , StarterFragment> {


        @Override
        public StarterFragment build() {
            StarterFragment_ fragment_ = new StarterFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
