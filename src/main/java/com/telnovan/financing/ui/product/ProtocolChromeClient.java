/*
 * Copies the WebView's load progress, from 0 to 100, onto the protocol activity's progress bar.
 */
package com.telnovan.financing.ui.product;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProtocolChromeClient extends WebChromeClient {
	final ProductInvestProtocolActivity activity;
	ProtocolChromeClient(ProductInvestProtocolActivity ac) {
		activity = ac;
	}
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.progressBar.setProgress(newProgress);
	}
}
