/*
 * Subclass of CouponSelectorFragment wired in the AndroidAnnotations style. It reads the coupons
 * argument and inflates the coupon_selector layout when the parent supplies no view. After the
 * view is created, it finds the list and done button and calls bindViews. A notifier registered
 * during onCreate links view creation to onViewChanged, and FragmentBuilder_ creates instances
 * with their arguments set.
 */
package com.misaro.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.misaro.app.R;
import com.misaro.app.model.Coupon;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.bundle.BundleHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CouponSelectorFragment_
    extends CouponSelectorFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String COUPONS_ARG = "coupons";
    /**
     * Notifier owned by this instance; onViewCreated fires it to run onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?> , Object> beans_ = (new HashMap<Class<?> , Object>());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is made current while init_ runs, so registerOnViewChangedListener
        // attaches this fragment to it; the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no content view is held.
        return ((T)((contentView_ == null)?null:contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to the coupon_selector layout, inflated without attaching it to the
            // container.
            contentView_ = inflater.inflate(R.layout.coupon_selector, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // View references are cleared here and set again by the next onViewChanged.
        couponSelectorList = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CouponSelectorFragment_ .FragmentBuilder_ builder() {
        return new CouponSelectorFragment_ .FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClazz) {
        // Beans are keyed by class; an unknown class returns null.
        return ((T) beans_.get(beanClazz));
    }

    @Override
    public <T> void putBean(Class<T> beanClazz, T bean) {
        beans_.put(beanClazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The done button's click handler is attached only when the layout contains the button,
        // and bindViews runs last, after couponSelectorList is set.
        couponSelectorList = ((ListView) hasViews.internalFindViewById(R.id.coupon_selector_list));
        View view_coupon_selector_done_button = hasViews.internalFindViewById(R.id.coupon_selector_done_button);
        if (view_coupon_selector_done_button!= null) {
            view_coupon_selector_done_button.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CouponSelectorFragment_ .this.couponSelectorDoneButtonClicked();
                }

            }
            );
        }
        bindViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(COUPONS_ARG)) {
                // coupons stays null when the argument is missing.
                coupons = BundleHelper.getParcelableArray(args_, COUPONS_ARG, Coupon[].class);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CouponSelectorFragment_ .FragmentBuilder_, CouponSelectorFragment>
    {


        @Override
        public CouponSelectorFragment build() {
            CouponSelectorFragment_ fragment_ = new CouponSelectorFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public CouponSelectorFragment_ .FragmentBuilder_ coupons(Coupon[] coupons) {
            // Uses the same key as COUPONS_ARG, so injectFragmentArguments_ finds it.
            args.putParcelableArray("coupons", coupons);
            return this;
        }

    }

}
