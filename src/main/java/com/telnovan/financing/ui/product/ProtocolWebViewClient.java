/*
 * Keeps link navigation inside the protocol WebView and shows the progress bar while a page loads.
 * After each page finishes, it hides the bar and hands the activity's data to the page's setValue
 * function.
 */
package com.telnovan.financing.ui.product;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

class ProtocolWebViewClient extends WebViewClient {
	final ProductInvestProtocolActivity activity;
	
	ProtocolWebViewClient(ProductInvestProtocolActivity ac) {
		activity = ac;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps navigation in this WebView instead of
		// passing it to another app.
		view.loadUrl(url);
		return true;
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.progressBar.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		activity.progressBar.setVisibility(View.GONE);
		// This runs after every finished page, including pages reached through links, so each one
		// receives setValue.
		if(!TextUtils.isEmpty(activity.data)){
			// 数据作为转义后的字符串字面量传入
			activity.webView.loadUrl("javascript:setValue(" + JSONObject.quote(activity.data) + ")");//js 的方法
		}
	}
}
