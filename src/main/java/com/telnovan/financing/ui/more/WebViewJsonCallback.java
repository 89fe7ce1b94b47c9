/*
 * Handles a JSON response for WebViewActivity: after the base handling it passes the code to
 * showMessage, then parses products when the code is 0 and toasts the server message otherwise, or
 * toasts the error text.
 */
package com.telnovan.financing.ui.more;

import com.telnovan.financing.ui.BaseActivity;

import org.json.JSONObject;

final class WebViewJsonCallback extends BaseActivity.ResultCallback {

	final WebViewActivity activity;

	WebViewJsonCallback(WebViewActivity activity, BaseActivity context, boolean showDialog, boolean closeOnFinish) {
		// Qualified super call because ResultCallback is an inner class of BaseActivity, so
		// context becomes its enclosing instance.
		context.super(showDialog, closeOnFinish);
		this.activity = activity;
	}

	@Override
	public void onReturnResult(JSONObject object, int code, String message) {
		super.onReturnResult(object, code, message);
		activity.showMessage("请求成功 CODE=" + code);
		if (code == 0)
			activity.parseProducts(object);
		else
			activity.showToast(message);
	}

	@Override
	public void onError(String msg) {
		super.onError(msg);
		activity.showToast(msg);
	}

}
