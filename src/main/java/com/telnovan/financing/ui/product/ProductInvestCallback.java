/*
 * Receives the product-detail reply for the invest screen. It first stops the scroll view's
 * refresh animation, then passes a code-0 result to handleProductInfo or toasts the message or the
 * error.
 */
package com.telnovan.financing.ui.product;

import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.ui.BaseActivity.ResultCallback;

import org.json.JSONObject;

class ProductInvestCallback extends ResultCallback{

	final ProductInvestActivity activity;

	ProductInvestCallback(ProductInvestActivity ac, BaseActivity baseActivity,boolean isShowLoading, boolean closeOnFinish) {
		baseActivity.super(isShowLoading, closeOnFinish);
		activity = ac;
	}
	@Override
	public void onReturnResult(JSONObject result, int code, String message) {
		super.onReturnResult(result, code, message);
		// Stopping the refresh on both the success path and the error path keeps the pull
		// indicator from spinning after the request ends.
		activity.refreshScrollView.onRefreshComplete();
		activity.showMessage("请求成功 CODE=" + code);
		if (code == 0) {
			activity.handleProductInfo(result);
		} else {
			activity.showToast(message);
		}
	}
	
	@Override
	public void onError(String error) {
		super.onError(error);
		activity.refreshScrollView.onRefreshComplete();
		activity.showToast(error);
	}
	
}
