/*
 * Concrete immediate-use freestyle fragment. onCreate registers it for view changes and reads the
 * text colour and the "prize" argument. onCreateView falls back to the immediate layout. After
 * onViewCreated, onViewChanged finds the freestyle views and the swipe-related ones, then runs
 * checkPrize followed by bindViews. onDestroyView nulls every view field, and the nested builder
 * stores the prize argument.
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
import com.misaro.app.ui.widgets.SwipeView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PrizeFreestyleImmediateFragment_
    extends PrizeFreestyleImmediateFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public static final String PRIZE_ARG = "prize";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static PrizeFreestyleImmediateFragment_.FragmentBuilder_ builder() {
        return new PrizeFreestyleImmediateFragment_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current so init_ registers the listener on it, then
        // restores the previous one.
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
            // Inflated without attaching to container; the fragment manager adds the returned
            // view.
            contentView_ = inflater.inflate(R.layout.prize_freestyle_immediate, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // After the parent's teardown, clears contentView_ and all twelve view references so the
        // fragment holds nothing from the old layout.
        super.onDestroyView();
        contentView_ = null;
        title = null;
        value = null;
        description = null;
        prizeImage = null;
        prizeBackground = null;
        swipeView = null;
        awardBottom = null;
        tearHint = null;
        useHint = null;
        useAlpha = null;
        useHintText = null;
        scisors = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The colour is read from getActivity during onCreate, so the fragment is attached when
        // this runs.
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
        swipeView = ((SwipeView) hasViews.internalFindViewById(R.id.swipeView));
        // Plain View lookups need no cast, since internalFindViewById takes its type from the
        // target field.
        awardBottom = hasViews.internalFindViewById(R.id.award_bottom);
        tearHint = hasViews.internalFindViewById(R.id.tearHint);
        useHint = hasViews.internalFindViewById(R.id.use_hint);
        useAlpha = hasViews.internalFindViewById(R.id.use_alpha);
        useHintText = ((TextView) hasViews.internalFindViewById(R.id.use_hint_text));
        scisors = hasViews.internalFindViewById(R.id.scisors);
        // checkPrize binds the title and freestyle views first. bindViews then chooses between the
        // used state and swipe listening, and both need the swipe views found above.
        checkPrize();
        bindViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T)((contentView_ == null)?null:contentView_.findViewById(id));
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null && args_.containsKey("prize")) {
            // A missing key leaves prize unchanged.
            prize = (PrizeResult) args_.getSerializable("prize");
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PrizeFreestyleImmediateFragment_.FragmentBuilder_, PrizeFreestyleImmediateFragment>
    {


        @Override
        public PrizeFreestyleImmediateFragment build() {
            // Returns this concrete subclass typed as the parent, with the accumulated bundle as
            // its arguments.
            PrizeFreestyleImmediateFragment_ fragment_ = new PrizeFreestyleImmediateFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public PrizeFreestyleImmediateFragment_.FragmentBuilder_ prize(PrizeResult prize) {
            // Stored under "prize", the key injectFragmentArguments_ reads back in onCreate;
            // returns the builder for chaining.
            args.putSerializable("prize", prize);
            return this;
        }

    }
}
