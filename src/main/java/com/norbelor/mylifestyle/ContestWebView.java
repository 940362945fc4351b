/*
 * Opens the URL from the "Contest" extra in a WebView with JavaScript, wide viewport and zoom
 * enabled. A nested WebViewClient keeps followed links inside the same WebView and toggles the
 * progress bar: it shows it at 0 when a page starts and hides it when the page finishes.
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

import butterknife.ButterKnife;

import com.norbelor.mylifestyle.utils.Constants;

public class ContestWebView extends MyLifeStyleActivity {

	String URL;

	WebView wv;
	ProgressBar progress;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contest_webview);
		ButterKnife.inject(this); 

		wv.setWebViewClient(new MyWebViewClient());
		// The bar starts hidden; onPageStarted shows it once loading begins.
		progress.setVisibility(View.GONE);
		Bundle b = getIntent().getExtras();

		// getExtras returns null if the intent has no extras, and this line would then throw.
		String contestUrl = b.getString("Contest");
		wv.loadUrl(contestUrl);
		WebSettings webSettings = wv.getSettings();
		webSettings.setJavaScriptEnabled(true); 
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setBuiltInZoomControls(true);
				
	}

	public class MyWebViewClient extends WebViewClient {
		@Override
         public boolean shouldOverrideUrlLoading(WebView view, String url) {

		     // Loading the URL here and returning true keeps navigation inside this WebView rather
		     // than handing it to another app.
		     view.loadUrl(url);
		     return true;
		 }

		@Override
		public void onPageFinished(WebView view, final String url) {
			progress.setVisibility(View.GONE);
			// Setting 100 after hiding only leaves the bar full when the next page shows it, and
			// onPageStarted resets it to 0.
			progress.setProgress(100);
				
			super.onPageFinished(view, url);
		}
		
		@Override
		public void onPageStarted(WebView view, final String url,
				Bitmap favicon) {
			progress.setVisibility(View.VISIBLE);
			progress.setProgress(0);
			super.onPageStarted(view, url, favicon);
		}
	}

	/**
	 * Sets the progress bar value directly. The parameter shadows the field, hence this.progress.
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
