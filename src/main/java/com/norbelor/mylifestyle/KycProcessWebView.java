/*
 * Shows a web page whose address arrives in the URL intent extra, inside an embedded WebView.
 * onCreate clears the view's cache and history, starts the load, and then turns on JavaScript,
 * zoom and wide-viewport settings. The private client keeps every link inside the view and drives
 * the progress bar from page start and finish. Back ends the whole task affinity rather than
 * stepping back through pages.
 */
package com.norbelor.mylifestyle;

import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.norbelor.mylifestyle.utils.Constants;

public class KycProcessWebView extends MyLifeStyleActivity {
    WebView wv;
    private ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kycprocess_webview);
        String url = getIntent().getStringExtra("URL");
        wv = (WebView) findViewById(R.id.webView1);
        wv.setWebViewClient(new MyWebViewClient());
        progress = (ProgressBar) findViewById(R.id.progressBar1);
        progress.setVisibility(View.GONE);
        wv.clearCache(true);
        wv.clearHistory();
        wv.loadUrl(url);
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
    }

    public void setValue(int i) {
        progress.setProgress(i);
    }

    /**
     * Loading the url itself and returning true keeps each navigation inside this WebView instead
     * of handing it to another app.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progress.setVisibility(View.GONE);
            progress.setProgress(100);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The bar is shown at 0 when a page starts and hidden at 100 when it finishes, so
            // between the two callbacks it only signals that loading is under way.
            progress.setVisibility(View.VISIBLE);
            progress.setProgress(0);
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and the ones below it in the task that share its
        // affinity.
        finishAffinity();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(myReceiver, new IntentFilter(Constants.ACTION_HOME));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
    }
}
