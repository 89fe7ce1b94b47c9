/*
 * Shows a web page whose title, URL and shareable flag arrive as intent extras, with a share
 * action on the title bar when shareable is true. initData reads the extras, starts loading the
 * URL and builds a ShareHelper that shares the same URL. It then configures the WebView along with
 * its progress and page clients.
 */
package com.telnovan.financing.ui.more;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.telnovan.financing.R;
import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.ui.gesture.ShareHelper;

public class WebActivity extends BaseActivity {

	/**
	 * Intent extra keys read in initData; a missing shareable extra counts as false.
	 */
	public static String EXTRA_TITLE = "title";
	public static String EXTRA_URL = "url";
	public static String EXTRA_SHAREABLE = "shareable";

	private WebView webView;
	private WebSettings webSettings;
	/**
	 * Package-private, so same-package classes that are handed this activity, such as the progress
	 * client, can reach it.
	 */
	ProgressBar progressBar;
	private String title;
	private String url;
	private boolean shareable;
	/**
	 * Created in initData for every page, even when no share button is shown; ShareClickListener
	 * reads it.
	 */
	ShareHelper shareHelper;

	@Override
	protected void initData(Bundle savedInstanceState) {
		title = getIntent().getStringExtra(EXTRA_TITLE);
		url = getIntent().getStringExtra(EXTRA_URL);
		shareable = getIntent().getBooleanExtra(EXTRA_SHAREABLE, false);

		setContentView(R.layout.activity_web);
		setTitle(title);

		progressBar = (ProgressBar) findViewById(R.id.web_load_progressBar);
		webView = (WebView) findViewById(R.id.web_view);
		webView.loadUrl(url);

		initShareInfo();
		initWebSettings();
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void initListeners() {

	}

	// 初始化分享内容
	private void initShareInfo() {
		//		@formatter:off
		String title = "示例理财新手操作流程";
		String text = "操作简单，1分钟搞定，诚信服务，放心理财！";
		String shareUrl = url;
		ShareHelper.ShareInfo shareInfo = new ShareHelper.ShareInfo(this, title, text, shareUrl, R.drawable.icon);
		//		@formatter:on

		shareHelper = new ShareHelper(appContext, shareInfo);
	}

	@Override
	protected void initViews() {
		// The share button is added only when the caller passed EXTRA_SHAREABLE as true.
		if (shareable) {
			getTitleBar().setRightTextWithListener("分享", new ShareClickListener(this));
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebSettings() {
		webSettings = webView.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setBlockNetworkImage(false);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webView.setWebChromeClient(new WebActivityProgressClient(this));
		webView.setWebViewClient(new WebActivityViewClient(this));
	}
}
