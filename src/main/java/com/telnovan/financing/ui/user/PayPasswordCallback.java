/*
 * Handles the trade-password setup result and re-enables the commit button. On code 0 it confirms,
 * records in the user store that a trade password is set, and closes the screen; other codes and
 * errors show the message.
 */
package com.telnovan.financing.ui.user;

import org.json.JSONObject;

import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.ui.gesture.UserStore;

class PayPasswordCallback extends BaseActivity.ResultCallback {

	final PayPasswordActivity payPasswordActivity;

	PayPasswordCallback(PayPasswordActivity payPasswordActivity, BaseActivity activity) {
		activity.super();
		this.payPasswordActivity = payPasswordActivity;
	}

	@Override
	public void onReturnResult(JSONObject json, int code, String message) {
		super.onReturnResult(json, code, message);
		payPasswordActivity.commitButton.setEnabled(true);
		payPasswordActivity.log("code = " + code);
		if (code == 0) {
			payPasswordActivity.showShortToast("交易密码设置成功");
			// The flag is stored as the string "1", not as a boolean.
			UserStore.setIsSetTradePwd("1");
			payPasswordActivity.finish();
		} else {
			payPasswordActivity.showToast(message);
		}
	}

	@Override
	public void onError(String message) {
		super.onError(message);
		payPasswordActivity.commitButton.setEnabled(true);
		payPasswordActivity.showToast(message);
	}
}
