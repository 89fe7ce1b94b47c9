/*
 * Forwards WebView load progress to WebActivity's progress bar, setting its value to each reported
 * percentage, which WebChromeClient gives from 0 to 100.
 */
package com.telnovan.financing.ui.more;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebActivityProgressClient extends WebChromeClient {

	final WebActivity activity;

	WebActivityProgressClient(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.progressBar.setProgress(newProgress);
	}

}
