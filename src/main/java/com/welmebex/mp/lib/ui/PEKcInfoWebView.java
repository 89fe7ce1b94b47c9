/*
 * Shows the page at Constant.urlKCIntro in a WebView with JavaScript, pinch zoom and a wide
 * viewport that starts zoomed out to fit the screen. The WebView is looked up in processLogic, so
 * the findViewById and setListener hooks stay empty.
 */
package com.welmebex.mp.lib.ui;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welmebex.mp.lib.utils.Constant;
import com.welmebex.mp.pay.R;

public class PEKcInfoWebView extends BaseUI {

	private WebView wvSimple;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.payease_kc_intro);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void processLogic() {
		wvSimple = (WebView) findViewById(R.id.wvSimple);
		WebSettings webSettings = wvSimple.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true); // 显示放大缩小的controller
		webSettings.setSupportZoom(true); // 支持缩放
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// For an https address a client is installed that cancels the load on any SSL error
		// instead of proceeding.
		if (URLUtil.isHttpsUrl(Constant.urlKCIntro))
			wvSimple.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) {
				}

				@Override
				public void onReceivedSslError(WebView view,
						SslErrorHandler handler, SslError error) {
					handler.cancel();
				}
			});
		else if (URLUtil.isHttpUrl(Constant.urlKCIntro))
			;

		// Anything that is not an http or https address is never loaded, leaving the view blank.
		if (URLUtil.isNetworkUrl(Constant.urlKCIntro))
			wvSimple.loadUrl(Constant.urlKCIntro);
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void findViewById() {
	}
}
