/*
 * Shows an investment protocol page in a WebView. The URL, title and data string come from intent
 * extras, and nothing loads unless both URL and data are non-empty. ProtocolChromeClient drives
 * the progress bar, and ProtocolWebViewClient pushes the data into the page's setValue function
 * after each page finishes. Page script can call back through JsBridge, which is exposed as jsObj.
 */
package com.telnovan.financing.ui.product;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.telnovan.financing.R;
import com.telnovan.financing.ui.BaseActivity;

/**
 * 投资协议
 * 
 */
public class ProductInvestProtocolActivity extends BaseActivity {

	
	/**
	 * Intent extra keys; data is required together with url, and it is later handed to the page
	 * script.
	 */
	public static String EXTRA_DATA = "data";
	public static String EXTRA_URL = "url";
	public static String EXTRA_TITLE = "title";
	/**
	 * Package-visible so ProtocolChromeClient and ProtocolWebViewClient can reach the view and the
	 * progress bar.
	 */
	WebView webView;
	ProgressBar progressBar;
	
	/**
	 * Package-visible so ProtocolWebViewClient can read it once a page has finished loading.
	 */
	String data;
	private String url;
	private String title;
	private String protocolInfo;
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_web_test);
		setTitle("云帆协议");
		progressBar = (ProgressBar) findViewById(R.id.web_load_progressBar);
		webView = (WebView) findViewById(R.id.web_view);
		url = getIntent().getStringExtra(EXTRA_URL);
		title = getIntent().getStringExtra(EXTRA_TITLE);
		data = getIntent().getStringExtra(EXTRA_DATA);
		// If either extra is missing or empty, this returns early, leaving the fixed default title
		// and a WebView that never loads.
		if (TextUtils.isEmpty(url) || TextUtils.isEmpty(data)) {
			return;
		}
		setTitle(title);
		webView.loadUrl(url);
		initWebView();
	}
	

	@Override
	protected void loadData() {
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initViews() {
	}
	
	/**
	 * Turns on JavaScript and zoom, keeps file-URL cross-origin access off, lays out content in a
	 * single column, and installs the bridge and both clients.
	 */
	@SuppressLint({"JavascriptInterface","SetJavaScriptEnabled"})
	private void initWebView() {
		WebSettings mWebSettings = webView.getSettings();
		mWebSettings.setSupportZoom(true);
		mWebSettings.setDefaultZoom(ZoomDensity.MEDIUM);
		mWebSettings.setJavaScriptEnabled(true);// 设置支持Javascript
		mWebSettings.setAllowFileAccess(true);// 设置支持可以访问文件
		mWebSettings.setAllowFileAccessFromFileURLs(false);
		mWebSettings.setAllowUniversalAccessFromFileURLs(false);
		mWebSettings.setBuiltInZoomControls(true);// 设置是否支持变焦
		mWebSettings.setBlockNetworkImage(false);
		mWebSettings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setBuiltInZoomControls(true);
		// Page script reaches this object as window.jsObj, and it can call only the methods marked
		// @JavascriptInterface.
		webView.addJavascriptInterface(new JsBridge(), "jsObj");
		webView.setWebChromeClient(new ProtocolChromeClient(ProductInvestProtocolActivity.this));
		webView.setWebViewClient(new ProtocolWebViewClient(ProductInvestProtocolActivity.this));
	}
	
	/**
	 * Called from page script; it shows a toast while no protocol information is held.
	 */
	class JsBridge {
		@JavascriptInterface
		public void reportMissingInfo() {//android 调用js，js回调
			if (protocolInfo == null) {
				showShortToast("无法获取协议信息！");
			}
		}
	}
	
	
}
