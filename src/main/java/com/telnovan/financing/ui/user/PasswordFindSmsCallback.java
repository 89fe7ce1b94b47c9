/*
 * Handles the reply to the SMS-code request on the recovery screen. On code 0 it starts the
 * countdown, locks the mobile field so the number cannot change while the code is pending, and
 * confirms the send. Any other code, or a transport error, resets the countdown and unlocks the
 * field.
 */
package com.telnovan.financing.ui.user;

import org.json.JSONObject;

import com.telnovan.financing.ui.BaseActivity;

class PasswordFindSmsCallback extends BaseActivity.ResultCallback {

	final LoginPasswordFindActivity loginPasswordFindActivity;

	PasswordFindSmsCallback(LoginPasswordFindActivity loginPasswordFindActivity, BaseActivity activity) {
		activity.super();
		this.loginPasswordFindActivity = loginPasswordFindActivity;
	}

	@Override
	public void onReturnResult(JSONObject json, int code, String message) {
		super.onReturnResult(json, code, message);
		loginPasswordFindActivity.log("code = " + code);
		if (code == 0) { // 发送成功，开启计时器
			loginPasswordFindActivity.countDownTimer.start();
			loginPasswordFindActivity.mobileEdit.setEnabled(false); // 发送成功，不可编辑手机号
			loginPasswordFindActivity.showShortToast("短信验证码已发送");
		} else { // 发送失败，关闭计时器，代码：1 - 手机号码未注册，-1 - 数据库操作异常
			loginPasswordFindActivity.countDownTimer.reset();
			loginPasswordFindActivity.mobileEdit.setEnabled(true); // 发送失败，可编辑手机号
			// Only -1 and 1 produce a toast here; any other nonzero code resets the timer and the
			// field silently, without showing the server message.
			if (code == -1) {
				loginPasswordFindActivity.showToast("数据库操作异常");
			} else if (code == 1) {
				loginPasswordFindActivity.showToast("该手机号未注册");
			}
		}
	}

	@Override
	public void onError(String message) {
		super.onError(message);
		// Does the same cleanup as a nonzero code, but the error message is always shown.
		loginPasswordFindActivity.countDownTimer.reset();
		loginPasswordFindActivity.mobileEdit.setEnabled(true); // 验证码发送错误，可编辑手机号
		loginPasswordFindActivity.showToast(message);
	}
}
