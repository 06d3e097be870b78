/*
 * Binds CouponSelectorManualFragment's view fields and wires its cancel and done buttons once its
 * view exists. onCreate installs this fragment's own OnViewChangedNotifier while init_ registers
 * the fragment as a listener on it, then restores the previous notifier. onViewCreated later fires
 * that notifier, which calls onViewChanged with this fragment as the lookup source. Lookups search
 * the view kept from onCreateView, and onDestroyView drops that view and every bound field.
 * Instances come from builder(), whose build() hands the builder's argument Bundle to a new
 * instance.
 */
package com.misaro.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.misaro.app.R;
import com.misaro.app.ui.CouponView;
import com.misaro.app.ui.FontTextView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Adds view binding, click handling and a builder to CouponSelectorManualFragment.
 */
public final class CouponSelectorManualFragment_
    extends CouponSelectorManualFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?> , Object> beans_ = (new HashMap<Class<?> , Object>());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaces, so the registration made in init_
        // lands on onViewChangedNotifier_ only, and the old one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null whenever no content view is held, which is before onCreateView and after
        // onDestroyView.
        return ((T)((contentView_ == null)?null:contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // When the superclass gives no view, the fixed couponselectormanualfragment layout is
        // inflated instead, unattached, so the container adds it.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.couponselectormanualfragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets the destroyed view hierarchy be collected while the fragment itself
        // lives on, and keeps stale views from being used before the next onViewChanged rebinds
        // them.
        contentView_ = null;
        couponManualErrorMsg = null;
        couponSelectorManualCouponView = null;
        couponEmpty = null;
        couponState = null;
        progress = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CouponSelectorManualFragment_ .FragmentBuilder_ builder() {
        return new CouponSelectorManualFragment_ .FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClazz) {
        // beans_ belongs to this one fragment; a class never passed to putBean gives null, and a
        // second putBean for a class replaces the first.
        return ((T) beans_.get(beanClazz));
    }

    @Override
    public <T> void putBean(Class<T> beanClazz, T bean) {
        beans_.put(beanClazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout stores null in the field as is; only the two click targets
        // below are null-checked.
        couponManualErrorMsg = ((FontTextView) hasViews.internalFindViewById(R.id.coupon_manual_error_msg));
        couponSelectorManualCouponView = ((CouponView) hasViews.internalFindViewById(R.id.coupon_selector_manual_coupon_view));
        couponEmpty = ((ImageView) hasViews.internalFindViewById(R.id.coupon_empty));
        couponState = ((TextView) hasViews.internalFindViewById(R.id.coupon_state));
        progress = ((ProgressBar) hasViews.internalFindViewById(R.id.progress));
        View view_cancel = hasViews.internalFindViewById(R.id.cancel);
        View view_done = hasViews.internalFindViewById(R.id.done);
        // A layout without a cancel or done view simply gets no listener for it.
        if (view_cancel!= null) {
            view_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CouponSelectorManualFragment_ .this.cancel();
                }

            }
            );
        }
        if (view_done!= null) {
            view_done.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CouponSelectorManualFragment_ .this.done();
                }

            }
            );
        }
        // Runs after the fields are bound, because bindView and the text listeners use them.
        bindView();
    }

    /**
     * Offers no argument setters, so build() returns a fresh instance carrying only what the base
     * builder put in args.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<CouponSelectorManualFragment_ .FragmentBuilder_, CouponSelectorManualFragment>
    {


        @Override
        public CouponSelectorManualFragment build() {
            CouponSelectorManualFragment_ fragment_ = new CouponSelectorManualFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
