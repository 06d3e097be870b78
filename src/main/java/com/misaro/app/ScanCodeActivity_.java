/*
 * Subclass of ScanCodeActivity that wires its views and supplies an intent builder for it.
 * onCreate installs its own OnViewChangedNotifier while init_ registers the activity as a
 * listener, restores the previous notifier, and then sets the scan_code layout. Each
 * setContentView override fires the notifier, whose onViewChanged looks up barcode_view and calls
 * bindViews. The static intent methods return a builder that remembers whether it came from a
 * context, a framework fragment or a support fragment, so a start for result reports back to the
 * one that asked.
 */
package com.misaro.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScanCodeActivity_
        extends ScanCodeActivity
        implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Notifier owned by this instance; listeners registered while it is the current notifier are
     * attached to it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing map for getBean and putBean, one bean per class key; a later put for the same class
     * replaces the earlier bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to surround init_ so that registration lands on this instance's notifier.
        // setContentView notifies onViewChangedNotifier_ directly, so bindViews still runs inside
        // onCreate, after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.scan_code);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong type argument fails only where the result is used, with a
        // ClassCastException.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout change re-runs onViewChanged, so setting content again rebinds barcodeView
        // and calls bindViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams param) {
        super.setContentView(view, param);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ScanCodeActivity_.IntentBuilder_ intent(Context context) {
        return new ScanCodeActivity_.IntentBuilder_(context);
    }

    public static ScanCodeActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ScanCodeActivity_.IntentBuilder_(fragment);
    }

    public static ScanCodeActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ScanCodeActivity_.IntentBuilder_(supportFragment);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never put.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The cast throws ClassCastException if barcode_view in the layout is not a
        // DecoratedBarcodeView.
        barcodeView = (DecoratedBarcodeView) hasViews.internalFindViewById(R.id.barcode_view);
        bindViews();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ScanCodeActivity_.IntentBuilder_> {
        /**
         * At most one of the two fragment fields is set, depending on the constructor used; both
         * stay null for a context start.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ScanCodeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), ScanCodeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ScanCodeActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Preference order: support fragment, framework fragment, activity, else a plain start.
         * The plain start gets no result back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode,
                        lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            // Returned for every start path, built on the builder's context.
            return new PostActivityStarter(context);
        }
    }
}
