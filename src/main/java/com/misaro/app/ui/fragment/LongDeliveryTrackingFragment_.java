/*
 * Subclass that supplies the views for LongDeliveryTrackingFragment. onCreate registers this
 * fragment as a listener on its own notifier, and onCreateView inflates the layout. onViewCreated
 * then fires the notifier, so onViewChanged looks up title and text and calls bindViews.
 * onDestroyView clears those references, which is why the parent checks them for null before
 * writing. builder creates this subclass with arguments.
 */
package com.misaro.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.misaro.app.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LongDeliveryTrackingFragment_
    extends LongDeliveryTrackingFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // During init_ the current notifier is swapped for this fragment's own, so the
        // registration lands on onViewChangedNotifier_. The previous notifier is restored after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run or after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated only when the parent returns no view. Attaching is left to the
        // caller, hence false.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.long_delivery_tracking_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        title = null;
        text = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LongDeliveryTrackingFragment_ .FragmentBuilder_ builder() {
        return new LongDeliveryTrackingFragment_ .FragmentBuilder_();
    }

    @Override
    public <T >T getBean(Class<T> beanClass) {
        // Returns null for a class that was never put. Each class holds one bean, and a second put
        // replaces the first.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        title = ((TextView) hasViews.internalFindViewById(R.id.title));
        text = ((TextView) hasViews.internalFindViewById(R.id.text));
        // bindViews runs after every view creation, for example on return from the back stack, so
        // the texts are reset before onResume fetches again.
        bindViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<LongDeliveryTrackingFragment_ .FragmentBuilder_, LongDeliveryTrackingFragment>
    {


        @Override
        public LongDeliveryTrackingFragment build() {
            LongDeliveryTrackingFragment_ fragment_ = new LongDeliveryTrackingFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
