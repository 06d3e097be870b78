/*
 * Concrete subclass of PrizeFragment. In onCreate it reads the "prize" argument and the text
 * colour, and once the layout exists it finds the title view and calls checkPrize. Unlike the
 * sibling fragments, onCreateView returns only the parent's view, with no fallback layout of its
 * own. onDestroyView drops the view references, and the nested builder puts the prize into the
 * argument bundle under the key the reader uses.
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

public final class PrizeFragment_
    extends PrizeFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public static final String PRIZE_ARG = "prize";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static PrizeFragment_.FragmentBuilder_ builder() {
        return new PrizeFragment_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current so init_ registers the listener on it, then puts
        // the previous notifier back.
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
        // If the parent returns null, contentView_ stays null and every lookup in onViewChanged
        // yields null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        title = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        textColor = ContextCompat.getColor(getActivity(), R.color.text_color);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on the registered listener, this fragment, so view lookup happens
        // only after the view exists.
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
        // Binding starts only once title is assigned, because both binding paths write to it.
        checkPrize();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T)((contentView_ == null)?null:contentView_.findViewById(id));
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // The containsKey guard leaves prize untouched when the fragment was created without the
        // builder's argument.
        if (args_ != null && args_.containsKey("prize")) {
            prize = (PrizeResult) args_.getSerializable("prize");
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PrizeFragment_.FragmentBuilder_, PrizeFragment>
    {


        @Override
        public PrizeFragment build() {
            PrizeFragment_ fragment_ = new PrizeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public PrizeFragment_.FragmentBuilder_ prize(PrizeResult prize) {
            args.putSerializable("prize", prize);
            return this;
        }

    }
}
