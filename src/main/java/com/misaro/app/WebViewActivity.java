package com.misaro.app;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.misaro.app.model.Message;

/**
 * Shows a web page inside the app. WebViewActivity_ assigns the views and the url and message
 * extras before init() runs.
 */
public class WebViewActivity extends BaseActivity {

    protected WebView webView;

    protected ProgressBar progressBar;

    protected String url;

    /**
     * The notification that opened this page, if any.
     */
    protected Message message;

    /**
     * The progress bar shows from the start of each page load until it finishes.
     */
    protected void init() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    protected void doneButtonClicked() {
        finish();
    }

    /**
     * Goes back through the pages seen in the web view before leaving the screen.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
