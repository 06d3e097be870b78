/*
 * Runs WebViewActivity with extras injection, view binding and launch helpers built on the
 * AndroidAnnotations API. During onCreate it swaps in its own view-change notifier, registers
 * itself and copies the url and message extras into the inherited fields, all before the
 * superclass creates. Setting the web view layout then fires onViewChanged, which finds the web
 * view and progress bar, wires the back and done buttons and calls init. The nested builder writes
 * the same extra keys through url and message, and its startForResult picks a support fragment, a
 * platform fragment or a context to launch from.
 */
package com.misaro.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;

import com.misaro.app.model.Message;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebViewActivity_ extends WebViewActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Keys shared by the builder's setters and injectExtras_; changing one side alone would leave
     * the field unset on arrival.
     */
    public static final String URL_EXTRA = "url";
    public static final String MESSAGE_EXTRA = "message";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Hold the previous global notifier so it can be restored after the superclass onCreate;
        // listeners registered in between attach to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the notifier is restored; the override still fires this instance's notifier,
        // so init runs here with the views bound.
        setContentView(R.layout.webview_activity);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so url and message already hold the launch values when the
        // superclass creates.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static WebViewActivity_.IntentBuilder_ intent(Context context) {
        return new WebViewActivity_.IntentBuilder_(context);
    }

    public static WebViewActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new WebViewActivity_.IntentBuilder_(fragment);
    }

    public static WebViewActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new WebViewActivity_.IntentBuilder_(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        webView = (WebView) hasViews.internalFindViewById(R.id.web_view);
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progress_bar);
        // Missing ids yield null, and those buttons are then left without click handling.
        View view_back_button = hasViews.internalFindViewById(R.id.back_button);
        View view_done_button = hasViews.internalFindViewById(R.id.done_button);
        if (view_back_button!= null) { view_back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button behaves exactly like the system back key.
                WebViewActivity_.this.onBackPressed();
            }
        }); }

        if (view_done_button!= null) { view_done_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity_.this.doneButtonClicked();
            }
        }); }
        // Called after every lookup and listener, so init can use webView and progressBar.
        init();
    }

    private void injectExtras_() {
        // A launch with no extras leaves url and message at their current values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each key is checked on its own, so a launch carrying only a url keeps the earlier
            // message, and the reverse.
            if (extras_.containsKey(URL_EXTRA)) {
                url = extras_.getString(URL_EXTRA);
            }
            if (extras_.containsKey(MESSAGE_EXTRA)) {
                // Any Serializable stored under this key that is not a Message fails here with a
                // ClassCastException.
                message = ((Message) extras_.getSerializable(MESSAGE_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so the fields follow the new intent; the views are not rebound and
        // init is not called again.
        injectExtras_();
    }

    /**
     * The constructor used sets at most one of the two fragment fields, and that field decides the
     * launch path.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<WebViewActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, WebViewActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), WebViewActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), WebViewActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Support fragment first, then platform fragment, then an Activity context; only the
            // last two pass lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent,requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent,requestCode,lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context gets no result back, so the request code is not
                        // used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public WebViewActivity_.IntentBuilder_ url(String url) {
            // Stored under URL_EXTRA, the key injectExtras_ reads; returns the builder for
            // chaining.
            return super.extra(URL_EXTRA, url);
        }

        public WebViewActivity_.IntentBuilder_ message(Message message) {
            // The message travels as a Serializable extra and is read back with getSerializable.
            return super.extra(MESSAGE_EXTRA, message);
        }

    }

}
