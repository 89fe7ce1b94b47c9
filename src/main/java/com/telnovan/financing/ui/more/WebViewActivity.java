/*
 * Hosts a bundled HTML page that can start a product investment through a JavaScript bridge.
 * loadData requests the fixed-term product list, and parseProducts fills productList from the
 * response's list array. The page calls buyProduct with a product name, getProductNum maps that
 * name to its number, and openInvest then starts ProductInvestActivity. parseProducts and
 * getProductNum, which both use productList, are synchronized on this activity.
 */
package com.telnovan.financing.ui.more;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.telnovan.financing.R;
import com.telnovan.financing.bean.ProductRegular;
import com.telnovan.financing.net.HttpHelper;
import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.ui.product.ProductInvestActivity;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity {

	private WebView webView;
	ProgressBar progressBar;
	/**
	 * Replaced, not refilled, when a response carries products; getProductNum reads it to map
	 * names to numbers.
	 */
	private ArrayList<ProductRegular> productList = new ArrayList<>();

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_web_test);
		setTitle("测试");

		progressBar = (ProgressBar) findViewById(R.id.web_load_progressBar);
		webView = (WebView) findViewById(R.id.web_view);
		// The bundled page calls into Java through the "jsObj" object added in initWebView.
		webView.loadUrl("file:///android_asset/product_share.html");

		initWebView();
	}

	@Override
	protected void loadData() {
		requestProducts();
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initViews() {

	}

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	private void initWebView() {
		WebSettings settings = webView.getSettings();
		settings.setSupportZoom(true);
		settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setBuiltInZoomControls(true);
		settings.setBlockNetworkImage(false);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);

		// 设置WebView与JS交互
		webView.addJavascriptInterface(new JsInterface(), "jsObj");

		webView.setWebChromeClient(new WebViewProgressClient(this));
		webView.setWebViewClient(new WebViewViewClient(this));
	}

	private void requestProducts() {
		showMessage("获取固定期限产品列表");
		// The last argument is true only while no products have been loaded yet.
		HttpHelper.get(null, "B02001", new WebViewJsonCallback(this, this, true, productList.isEmpty()));
	}

	/**
	 * A null response leaves the current list untouched, and a response without a non-empty list
	 * array clears it and shows a toast. Otherwise Gson parses the array into ProductRegular
	 * objects, using the type from ProductRegularListToken.
	 */
	synchronized void parseProducts(JSONObject response) {
		if (response != null) {
			productList.clear();

			JSONArray list = response.optJSONArray("list");
			if (list == null || list.length() == 0) {
				showShortToast("没有数据了");
			} else {
				productList = new Gson().fromJson(list.toString(), new ProductRegularListToken(this).getType());
			}
		}
	}

	/**
	 * Exposed to page scripts as jsObj; the page can call only methods annotated with
	 * JavascriptInterface.
	 */
	class JsInterface {

		/**
		 * A name not found in productList gets a null number, so openInvest shows the
		 * missing-parameter toast and opens nothing.
		 */
		@JavascriptInterface
		public void buyProduct(String productName) {
			String productNum = getProductNum(productName);
			openInvest(productName, productNum);
		}

		@JavascriptInterface
		public void openInvest(String productName, String productNum) {
			// Both values must be non-empty before the invest screen is opened with them as
			// extras.
			if (TextUtils.isEmpty(productNum) || TextUtils.isEmpty(productName)) {
				showShortToast("缺少参数");
				return;
			}
			Intent intent = new Intent(appContext, ProductInvestActivity.class);
			intent.putExtra("productName", productName);
			intent.putExtra("productNum", productNum);
			startActivity(intent);
		}
	}

	/**
	 * Searches the list in order for an exact name match and returns the first match's productNum.
	 * An empty name shows a toast and returns null, and an empty or unloaded list also gives null.
	 */
	public synchronized String getProductNum(String productName) {
		if (TextUtils.isEmpty(productName)) {
			showShortToast("缺少参数");
			return null;
		}

		if (productList != null && !productList.isEmpty()) {
			for (int i = 0; i < productList.size(); i++) {
				if (productName.equals(productList.get(i).productName)) {
					return productList.get(i).productNum;
				}
			}
		}

		return null;
	}
}
