/*
 * Handles the trade-password change result and re-enables the second-step commit button. On code 0
 * it confirms and closes the screen; other codes go through onError, which shows the message.
 */
package com.telnovan.financing.ui.user;

import org.json.JSONObject;

import com.telnovan.financing.ui.BaseActivity;

class PayPasswordUpdateCallback extends BaseActivity.ResultCallback {

	final PayPasswordUpdateActivity payPasswordUpdateActivity;

	PayPasswordUpdateCallback(PayPasswordUpdateActivity payPasswordUpdateActivity, BaseActivity activity) {
		activity.super();
		this.payPasswordUpdateActivity = payPasswordUpdateActivity;
	}

	@Override
	public void onReturnResult(JSONObject json, int code, String message) {
		super.onReturnResult(json, code, message);
		// Only commitSetupNo2Button is re-enabled; no other control on the screen is changed.
		payPasswordUpdateActivity.commitSetupNo2Button.setEnabled(true);
		payPasswordUpdateActivity.log("code = " + code);
		if (code == 0) {
			payPasswordUpdateActivity.showShortToast("交易密码修改成功！");
			payPasswordUpdateActivity.finish();
		} else {
			onError(message);
		}
	}

	@Override
	public void onError(String message) {
		super.onError(message);
		payPasswordUpdateActivity.commitSetupNo2Button.setEnabled(true);
		payPasswordUpdateActivity.showToast(message);
	}
}
