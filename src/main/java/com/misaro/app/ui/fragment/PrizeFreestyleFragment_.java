/*
 * Concrete freestyle fragment. In onCreate it registers itself for view changes, stores the text
 * colour and reads the "prize" argument. onCreateView falls back to inflating the freestyle
 * layout. After onViewCreated, onViewChanged finds the title, value, description, prize image and
 * background, then calls checkPrize. onDestroyView clears all of them, and instances come from the
 * nested builder, which puts the prize into the argument bundle.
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

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PrizeFreestyleFragment_
    extends PrizeFreestyleFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public static final String PRIZE_ARG = "prize";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static PrizeFreestyleFragment_.FragmentBuilder_ builder() {
        return new PrizeFreestyleFragment_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so init_ registers on it, then restores
        // the previous notifier for other code.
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
            // The parent's view wins; the freestyle layout is inflated only when that is null, and
            // not attached to container because the fragment manager adds the returned view.
            contentView_ = inflater.inflate(R.layout.prize_freestyle, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        title = null;
        value = null;
        description = null;
        prizeImage = null;
        prizeBackground = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        textColor = ContextCompat.getColor(getActivity(), R.color.text_color);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged each time a view is created, so a recreated view is looked up and
        // bound again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        title = ((TextView) hasViews.internalFindViewById(R.id.title));
        value = ((TextView) hasViews.internalFindViewById(R.id.value));
        description = ((TextView) hasViews.internalFindViewById(R.id.description));
        prizeImage = ((ImageView) hasViews.internalFindViewById(R.id.prize_image));
        prizeBackground = ((ImageView) hasViews.internalFindViewById(R.id.prize_background));
        // All five views must be assigned first, because bindAll and the grey background on
        // failure write to them.
        checkPrize();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before the view exists or after onDestroyView.
        return (T)((contentView_ == null)?null:contentView_.findViewById(id));
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null && args_.containsKey("prize")) {
            // Read back from the bundle; a missing key leaves prize unchanged.
            prize = (PrizeResult) args_.getSerializable("prize");
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PrizeFreestyleFragment_.FragmentBuilder_, PrizeFreestyleFragment>
    {


        @Override
        public PrizeFreestyleFragment build() {
            PrizeFreestyleFragment_ fragment_ = new PrizeFreestyleFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public PrizeFreestyleFragment_.FragmentBuilder_ prize(PrizeResult prize) {
            // Stored under the key that injectFragmentArguments_ reads back in onCreate.
            args.putSerializable("prize", prize);
            return this;
        }

    }
}
