/*
 * Adds layout inflation, argument injection and view lookup to the item list fragment. onCreate
 * swaps in its own view-change notifier, registers itself and copies the category argument into
 * categoryId before the parent's onCreate builds the Realm query from it. onCreateView inflates
 * winelistfragment unless the parent already returns a view. onViewCreated fires onViewChanged,
 * which looks up the three views and calls bindView. The nested builder creates instances that
 * already carry the category id in their arguments.
 */
package com.misaro.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.misaro.app.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BxoItemListFragment_
        extends BxoItemListFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public final static String CATEGORY_ID_ARG = "category";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored afterwards, so the registration inside init_ applies
        // only to this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.winelistfragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The view fields are cleared so the destroyed layout is not kept; onViewChanged fills
        // them again when a view is recreated.
        super.onDestroyView();
        contentView_ = null;
        listView = null;
        emptyView = null;
        tvNoData = null;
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

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public <T> T getBean(Class<T> type) {
        return ((T) beans_.get(type));
    }

    @Override
    public <T> void putBean(Class<T> type, T bean) {
        beans_.put(type, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These ids must exist in the inflated layout, because bindView dereferences listView and
        // emptyView directly.
        listView = hasViews.internalFindViewById(R.id.list_view);
        emptyView = hasViews.internalFindViewById(R.id.empty_view);
        tvNoData = hasViews.internalFindViewById(R.id.tvNoData);
        bindView();
    }

    private void injectFragmentArguments_() {
        // Without arguments or without the key, categoryId keeps its default of 0.
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(CATEGORY_ID_ARG)) {
                categoryId = args.getLong(CATEGORY_ID_ARG);
            }
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, BxoItemListFragment>
    {


        @Override
        public BxoItemListFragment build() {
            BxoItemListFragment_ fragment_ = new BxoItemListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stores the id under the same "category" key that the parent's setArguments uses.
         */
        public FragmentBuilder_ categoryId(long long_) {
            args.putLong(CATEGORY_ID_ARG, long_);
            return this;
        }

    }
}
