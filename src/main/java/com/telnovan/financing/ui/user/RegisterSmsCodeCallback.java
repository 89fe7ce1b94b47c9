/*
 * Handles the reply to the registration SMS-code request. Code 0 confirms the send and starts the
 * countdown; any other code shows the server message and resets the countdown, and a transport
 * error does the same with the error message.
 */
package com.telnovan.financing.ui.user;

import org.json.JSONObject;

import com.telnovan.financing.ui.BaseActivity;

class RegisterSmsCodeCallback extends BaseActivity.ResultCallback {

	final RegisterActivity registerActivity;

	RegisterSmsCodeCallback(RegisterActivity registerActivity, BaseActivity activity) {
		// The qualified super call supplies the enclosing activity that the inner ResultCallback
		// class requires.
		activity.super();
		this.registerActivity = registerActivity;
	}

	@Override
	public void onReturnResult(JSONObject json, int code, String message) {
		super.onReturnResult(json, code, message);
		registerActivity.log("code = " + code);
		if (code == 0) {
			registerActivity.showToast("短信验证码已发送");
			registerActivity.countDownTimer.start();
		} else {
			registerActivity.showToast(message);
			registerActivity.countDownTimer.reset();
		}
	}

	@Override
	public void onError(String message) {
		super.onError(message);
		registerActivity.countDownTimer.reset();
		registerActivity.showToast(message);
	}
}
