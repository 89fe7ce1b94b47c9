/*
 * Handles the trade-password recovery result and re-enables the commit button. On code 0 it passes
 * the response to onSuccess; other codes go through onError, which re-enables the button again and
 * shows the message.
 */
package com.telnovan.financing.ui.user;

import org.json.JSONObject;

import com.telnovan.financing.ui.BaseActivity;

class PayPasswordFindCallback extends BaseActivity.ResultCallback {

	final PayPasswordFindActivity payPasswordFindActivity;

	PayPasswordFindCallback(PayPasswordFindActivity payPasswordFindActivity, BaseActivity activity) {
		activity.super();
		this.payPasswordFindActivity = payPasswordFindActivity;
	}

	@Override
	public void onReturnResult(JSONObject json, int code, String message) {
		super.onReturnResult(json, code, message);
		payPasswordFindActivity.commitButton.setEnabled(true);
		payPasswordFindActivity.log("code = " + code);
		if (code == 0) {
			payPasswordFindActivity.onSuccess(json);
		} else {
			// Nonzero codes reuse onError, so server refusals and transport errors share one
			// message path.
			onError(message);
		}
	}

	@Override
	public void onError(String message) {
		super.onError(message);
		payPasswordFindActivity.commitButton.setEnabled(true);
		payPasswordFindActivity.showToast(message);
	}
}
