/*
 * Handles replies to the first step of the pay-password update screen, writing its results
 * straight into the PayPasswordUpdateActivity it holds.
 */
package com.telnovan.financing.ui.user;

import org.json.JSONObject;

import com.telnovan.financing.ui.BaseActivity;

class PayPasswordLoginCheckCallback extends BaseActivity.ResultCallback {

	final PayPasswordUpdateActivity payPasswordUpdateActivity;

	PayPasswordLoginCheckCallback(PayPasswordUpdateActivity payPasswordUpdateActivity, BaseActivity activity) {
		// Qualified superclass call: the given activity becomes the enclosing instance of this
		// inner ResultCallback, which is built with its no-argument constructor.
		activity.super();
		this.payPasswordUpdateActivity = payPasswordUpdateActivity;
	}

	@Override
	public void onReturnResult(JSONObject json, int code, String message) {
		super.onReturnResult(json, code, message);

		// The step-1 button is re-enabled on every reply and on error. Only code 0 moves on to
		// step 2.
		payPasswordUpdateActivity.commitSetupNo1Button.setEnabled(true);

		payPasswordUpdateActivity.log("code = " + code);
		payPasswordUpdateActivity.log("请求成功G08002");
		if (code == 0) {
			payPasswordUpdateActivity.showStep(2);
		} else {
			// Any non-zero code shows the server message and leaves the screen on step 1.
			payPasswordUpdateActivity.showToast(message);
		}
	}

	@Override
	public void onError(String message) {
		super.onError(message);
		payPasswordUpdateActivity.commitSetupNo1Button.setEnabled(true);
		payPasswordUpdateActivity.showToast(message);
	}
}
