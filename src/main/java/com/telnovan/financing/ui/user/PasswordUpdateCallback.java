/*
 * Handles the login-password change result. The commit button is re-enabled in every case; code 0
 * confirms and closes the screen, while any other code or a transport error shows its message as a
 * toast.
 */
package com.telnovan.financing.ui.user;

import org.json.JSONObject;

import com.telnovan.financing.ui.BaseActivity;

class PasswordUpdateCallback extends BaseActivity.ResultCallback {

	final LoginPasswordUpdateActivity loginPasswordUpdateActivity;

	PasswordUpdateCallback(LoginPasswordUpdateActivity loginPasswordUpdateActivity, BaseActivity activity) {
		activity.super();
		this.loginPasswordUpdateActivity = loginPasswordUpdateActivity;
	}

	@Override
	public void onReturnResult(JSONObject json, int code, String message) {
		super.onReturnResult(json, code, message);
		// The button is re-enabled before the branch so a failed attempt can be retried; on
		// success the screen closes anyway.
		loginPasswordUpdateActivity.commitButton.setEnabled(true);
		loginPasswordUpdateActivity.log("code = " + code);
		if (code == 0) {
			loginPasswordUpdateActivity.showShortToast("登录密码修改成功！");
			loginPasswordUpdateActivity.finish();
		} else {
			loginPasswordUpdateActivity.showToast(message);
		}
	}

	@Override
	public void onError(String message) {
		super.onError(message);
		loginPasswordUpdateActivity.commitButton.setEnabled(true);
		loginPasswordUpdateActivity.showToast(message);
	}
}
