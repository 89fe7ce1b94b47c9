/*
 * Handles the reply to the trade-password SMS-code request. Code 0 confirms the send and starts
 * the countdown; any other code, or a transport error, shows the message and resets the countdown.
 * Unlike the login-recovery handler, it locks no mobile field.
 */
package com.telnovan.financing.ui.user;

import org.json.JSONObject;

import com.telnovan.financing.ui.BaseActivity;

class PayPasswordFindSmsCallback extends BaseActivity.ResultCallback {

	final PayPasswordFindActivity payPasswordFindActivity;

	PayPasswordFindSmsCallback(PayPasswordFindActivity payPasswordFindActivity, BaseActivity activity) {
		activity.super();
		this.payPasswordFindActivity = payPasswordFindActivity;
	}

	@Override
	public void onReturnResult(JSONObject json, int code, String message) {
		super.onReturnResult(json, code, message);
		payPasswordFindActivity.log("code = " + code);
		if (code == 0) { // 发送成功，开启计时器
			payPasswordFindActivity.showToast("短信验证码已发送");
			payPasswordFindActivity.countDownTimer.start();
		} else { // 发送失败，关闭计时器
			payPasswordFindActivity.showToast(message);
			payPasswordFindActivity.countDownTimer.reset();
		}
	}

	@Override
	public void onError(String message) {
		super.onError(message);
		payPasswordFindActivity.countDownTimer.reset();
		payPasswordFindActivity.showToast(message);
	}
}
