/*
 * Wraps CartTabFragment so that its views are looked up once the view exists, bindView always runs
 * on the main thread, and checkOrder runs in the background. onCreate swaps in this instance's
 * notifier while init_ registers the fragment. As a result, the notification sent from
 * onViewCreated reaches onViewChanged, which binds list, finished and noOrder and then calls
 * bindView. onDestroyView drops those references together with contentView_.
 */
package com.misaro.app.ui.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.misaro.app.R;
import com.misaro.app.ui.ShareOrderView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CartTabFragment_
    extends CartTabFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Root view from onCreateView. It is null before that call and after onDestroyView, and then
     * internalFindViewById returns null.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current, so this instance's notifier must be
        // swapped in first and the previous one restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public<T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to the cart layout when the superclass supplies no view. attachToRoot is
            // false because the fragment manager adds the view to the container itself.
            contentView_ = inflater.inflate(R.layout.carttabfragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        this.list = null;
        this.finished = null;
        this.noOrder = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged now that contentView_ is set, so the view fields are bound before
        // bindView uses them.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class. getBean returns null for a class that was never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    public<T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        list = ((ListView) hasViews.internalFindViewById(R.id.list));
        finished = ((ShareOrderView) hasViews.internalFindViewById(R.id.finished));
        noOrder = ((View) hasViews.internalFindViewById(R.id.no_order));
        bindView();
    }

    @Override
    protected void bindView() {
        // On the main thread bindView runs at once and returns. From any other thread it is posted
        // to the UI thread with no delay, so the views are only touched there.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            {
                super.bindView();
                return ;
            }

        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CartTabFragment_ .super.bindView();
            }

        }
        , 0);
    }

    @Override
    protected void checkOrder() {
        // checkOrder always runs off the calling thread. Any Throwable is handed to the default
        // uncaught-exception handler so that it is not swallowed inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, ""){


            @Override
            public void execute() {
                try {
                    CartTabFragment_.super.checkOrder();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),e);
                }
            }
        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, CartTabFragment>
    {


        @Override
        public CartTabFragment build() {
            CartTabFragment_ fragment_ = new CartTabFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
