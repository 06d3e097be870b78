/*
 * Binds PrizeStarFragment to its layout and arguments and builds instances of it. onCreate
 * installs this fragment's own OnViewChangedNotifier around init_, which registers the fragment as
 * a listener, reads the text color and copies the "prize" argument into prize. onCreateView keeps
 * the root view in contentView_, and onViewCreated fires the notifier, so onViewChanged finds
 * title and value and then calls checkPrize. onDestroyView clears those view fields, and
 * FragmentBuilder_ stores the prize in the arguments that injectFragmentArguments_ later reads.
 */
package com.misaro.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.misaro.app.R;
import com.misaro.app.model.PrizeResult;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PrizeStarFragment_ extends PrizeStarFragment implements BeanHolder, HasViews, OnViewChangedListener {

    public static final String PRIZE_ARG = "prize";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped so that the registration inside init_ lands on
        // this fragment's notifier; the earlier notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView this returns null, so a view lookup at those
        // times yields null fields.
        return (this.contentView_ == null) ? null : ((T) this.contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);

        // Only a null root from the superclass leads to inflating prize_star; attachToRoot is
        // false because the fragment manager adds the root to the container itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.prize_star, container, false);
        }

        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references stops the fragment from holding the destroyed view tree while
        // the fragment instance lives on.
        contentView_ = null;
        title = null;
        value = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // This runs inside onCreate, where the fragment is attached, so getActivity supplies the
        // context for the color lookup.
        textColor = ContextCompat.getColor(getActivity(), R.color.text_color);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewChanged runs only here, after the view exists, so checkPrize sees title and value
        // already assigned.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PrizeStarFragment_.FragmentBuilder_ builder() {
        return new PrizeStarFragment_.FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> aClass) {
        // A class that was never put returns null; the cast is unchecked.
        return (T) beans_.get(aClass);
    }

    @Override
    public <T> void putBean(Class<T> aClass, T aT) {
        beans_.put(aClass, aT);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        title = (TextView) hasViews.internalFindViewById(R.id.title);
        value = (TextView) hasViews.internalFindViewById(R.id.value);
        checkPrize();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // With no arguments or no "prize" key, prize keeps whatever value it already had.
        if (args != null) {
            if (args.containsKey(PRIZE_ARG)) {
                prize = (PrizeResult) args.getSerializable(PRIZE_ARG);
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<PrizeStarFragment_.FragmentBuilder_, PrizeStarFragment> {

        @Override
        public PrizeStarFragment build() {
            PrizeStarFragment_ fragment_ = new PrizeStarFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public PrizeStarFragment_.FragmentBuilder_ prize(PrizeResult prize) {
            // Returns the builder for chaining, as in builder().prize(p).build().
            args.putSerializable(PRIZE_ARG, prize);
            return this;
        }
    }
}
