/*
 * Concrete coupon fragment that wires the views and the "prize" argument for PrizeCouponFragment.
 * onCreate registers this object for view changes and reads the text colour and the argument.
 * onCreateView inflates the coupon layout when the parent returns no view. After onViewCreated,
 * onViewChanged looks up the title, coupon view and background and calls checkPrize to bind them.
 * onDestroyView clears the view references, and instances are built through the nested builder,
 * which stores the prize in the argument bundle.
 */
package com.misaro.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.misaro.app.R;
import com.misaro.app.model.PrizeResult;
import com.misaro.app.ui.CouponView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PrizeCouponFragment_
    extends PrizeCouponFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public static final String PRIZE_ARG = "prize";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static PrizeCouponFragment_.FragmentBuilder_ builder() {
        return new PrizeCouponFragment_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier as the current one so the registration in init_
        // attaches to it, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.prize_coupon, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        title = null;
        couponView = null;
        prizeBackground = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The colour is read from getActivity during onCreate, so the fragment must already be
        // attached here.
        textColor = ContextCompat.getColor(getActivity(), R.color.text_color);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Unchecked cast; a key that was never put returns null.
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        title = ((TextView) hasViews.internalFindViewById(R.id.title));
        couponView = ((CouponView) hasViews.internalFindViewById(R.id.coupon_view));
        prizeBackground = ((ImageView) hasViews.internalFindViewById(R.id.prize_background));
        // Binding runs only after all three views are found, because the success and fail paths
        // both write to them.
        checkPrize();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so any view looked up then is
        // null.
        return (T)((contentView_ == null)?null:contentView_.findViewById(id));
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Without a "prize" key the field keeps its previous value, which for a new instance is
        // null.
        if (args_ != null && args_.containsKey("prize")) {
            prize = (PrizeResult) args_.getSerializable("prize");
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PrizeCouponFragment_.FragmentBuilder_, PrizeCouponFragment>
    {


        @Override
        public PrizeCouponFragment build() {
            PrizeCouponFragment_ fragment_ = new PrizeCouponFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public PrizeCouponFragment_.FragmentBuilder_ prize(PrizeResult prize) {
            args.putSerializable("prize", prize);
            return this;
        }

    }
}
