/*
 * Keeps link navigation inside the same WebView and ties WebViewActivity's progress bar to page
 * loads, showing it when a page starts and hiding it when it finishes.
 */
package com.telnovan.financing.ui.more;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewViewClient extends WebViewClient {

	final WebViewActivity activity;

	WebViewViewClient(WebViewActivity activity) {
		this.activity = activity;
	}

	/**
	 * Loads the URL in this view and returns true, so the link is never handed to another app.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView webView, String url, Bitmap favicon) {
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.progressBar.setVisibility(View.GONE);
	}

}
