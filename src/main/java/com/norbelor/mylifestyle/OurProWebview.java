/*
 * Shows a web page whose address arrives in the intent extra "URL", inside an in-app WebView with
 * JavaScript, wide viewport and zoom controls enabled. MyWebViewClient keeps every link inside
 * this view and drives the progress bar: the bar shows at 0 while a page starts and hides at 100
 * when it finishes. The home-action receiver is registered in onResume and unregistered in
 * onDestroy.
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

public class OurProWebview extends MyLifeStyleActivity {
	private WebView wv;
	private ProgressBar progress;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.ourpro_webview);
		wv = (WebView) findViewById(R.id.webview);
		wv.setWebViewClient(new MyWebViewClient());
		progress = (ProgressBar) findViewById(R.id.progressbar);
		// The bar stays hidden until onPageStarted fires for the first load.
		progress.setVisibility(View.GONE);
		WebSettings ws = wv.getSettings();
		ws.setJavaScriptEnabled(true); 
		wv.loadUrl(getIntent().getStringExtra("URL"));
		ws.setLoadWithOverviewMode(true);
		ws.setUseWideViewPort(true);
		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		ws.setLoadsImagesAutomatically(true);
		ws.setDisplayZoomControls(true);
		ws.setBuiltInZoomControls(true);

	   } 
	private class MyWebViewClient extends WebViewClient {  
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the link in the same view and returning true keeps navigation here instead
			// of handing the URL to another app.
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
			progress.setVisibility(View.VISIBLE);
			progress.setProgress(0);
			super.onPageStarted(view, url, favicon);
		}
	}
	  /**
	   * Sets the bar's value directly without changing whether it is visible.
	   */
	  public void setValue(int progress) {
	        this.progress.setProgress(progress);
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
