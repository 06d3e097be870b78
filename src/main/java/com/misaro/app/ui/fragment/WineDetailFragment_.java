/*
 * Adds view lookup, argument injection and click wiring to WineDetailFragment through the
 * AndroidAnnotations notifier, and supplies a builder for creating instances. onCreate installs
 * this instance's notifier for the duration of init_, which registers the fragment as a listener
 * and reads productId from the arguments before the base onCreate runs. onCreateView keeps the
 * base class's view or inflates wine_detail_fragment. onViewCreated fires the notifier, which
 * calls onViewChanged to assign every view field, attach the back-button click and call bindView.
 * bindView and showNotFound always execute the base logic on the main thread, and onDestroyView
 * drops every view reference.
 */
package com.misaro.app.ui.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.misaro.app.R;
import com.misaro.app.ui.FontTextView;
import com.smarteist.autoimageslider.SliderView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * A fragment representing a single wine detail screen.
 */
public final class WineDetailFragment_
    extends WineDetailFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Shared key: the builder writes the product id under it and injectFragmentArguments_ reads it
     * back, so both sides must use the same string.
     */
    public final static String PRODUCT_ID_ARG = "productId";
    /**
     * Per-instance notifier; only listeners registered while it is installed in onCreate receive
     * its onViewChanged calls.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean, keyed by class; a second put for the same class
     * replaces the earlier value.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * Root of the layout; null before onCreateView and after onDestroyView, so
     * internalFindViewById returns null in those periods.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, which is restored after
        // super.onCreate so the registration in init_ lands only on this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so productId is already set when the base class's onCreate
        // uses it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a field of the wrong view type fails with a ClassCastException
        // where the result is assigned.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class gets the first chance to supply a view; inflation below happens only when
        // it returns null.
        View superView = super.onCreateView(inflater, container, savedInstanceState);
        if (superView!= null) {
            contentView_ = superView;
        } else {
            contentView_ = inflater.inflate(R.layout.wine_detail_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // References are cleared after super.onDestroyView so the base class can still use them
        // there, and none keeps the destroyed view hierarchy reachable.
        super.onDestroyView();
        contentView_ = null;
        sliderView = null;
        primaryPrice = null;
        secondaryPrice = null;
        xoPointsLabel = null;
        footTextView = null;
        stockCountLabel = null;
        wineNameTop = null;
        wineNameMiddle = null;
        wineNameBottom = null;
        limitedEditionView = null;
        webView = null;
        progressBar = null;
        csButton = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fields are assigned only after super.onViewCreated returns, so the base onViewCreated
        // sees them unset on the first pass.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    /**
     * Retrieve injected arguments
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // With no bundle or no key, productId keeps its existing value.
        if (args!= null) {
            if (args.containsKey(PRODUCT_ID_ARG)) {
                productId = args.getLong(PRODUCT_ID_ARG);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the id is absent from the current layout.
        sliderView = ((SliderView) hasViews.internalFindViewById(R.id.slider_view));
        primaryPrice = ((FontTextView) hasViews.internalFindViewById(R.id.primaryPrice));
        secondaryPrice = ((FontTextView) hasViews.internalFindViewById(R.id.secondaryPrice));
        xoPointsLabel = ((FontTextView) hasViews.internalFindViewById(R.id.xoPointsLabel));
        footTextView = ((FontTextView) hasViews.internalFindViewById(R.id.footTextView));
        stockCountLabel = ((FontTextView) hasViews.internalFindViewById(R.id.stockCountLabel));
        wineNameTop = ((FontTextView) hasViews.internalFindViewById(R.id.wineNameTop));
        wineNameMiddle = ((FontTextView) hasViews.internalFindViewById(R.id.wineNameMiddle));
        wineNameBottom = ((FontTextView) hasViews.internalFindViewById(R.id.wineNameBottom));
        limitedEditionView = ((LinearLayout) hasViews.internalFindViewById(R.id.limitedEditionView));
        webView = ((WebView) hasViews.internalFindViewById(R.id.web_view));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progress_bar));
        csButton = ((Button) hasViews.internalFindViewById(R.id.cs_button));
        {
            View view = hasViews.internalFindViewById(R.id.back_button);
            // The back button is optional; without it no click handler is attached.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }

                }
                );
            }
        }
        // Called last so the base bindView sees every field assigned above.
        bindView();
    }

    @Override
    protected void bindView() {
        // On the main thread the base method runs synchronously; from any other thread it is
        // posted with an empty id and zero delay, so the caller returns before the bind happens.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.bindView();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    WineDetailFragment_.super.bindView();
                }

            }
            , 0);
        }
    }

    @Override
    protected void showNotFound() {
        // Same thread rule as bindView: runs directly on the main thread, otherwise posted to it.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showNotFound();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    WineDetailFragment_.super.showNotFound();
                }

            }
            , 0);
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, WineDetailFragment>
    {


        @Override
        public WineDetailFragment build() {
            // Always instantiates this subclass so argument injection and view wiring take effect,
            // handing it the bundle the builder filled.
            WineDetailFragment_ fragment_ = new WineDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public WineDetailFragment_.FragmentBuilder_ productId(long productId) {
            // Stores the id under PRODUCT_ID_ARG, the key injectFragmentArguments_ reads.
            args.putLong(PRODUCT_ID_ARG, productId);
            return this;
        }

    }

}
