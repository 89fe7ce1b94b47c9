/*
 * Handles the password-reset submission result. It re-enables the commit button and, on code 0,
 * passes the response to onResetSuccess. Any other code is routed through onError, which also
 * makes the mobile field editable again and shows the message.
 */
package com.telnovan.financing.ui.user;

import org.json.JSONObject;

import com.telnovan.financing.ui.BaseActivity;

class PasswordFindCallback extends BaseActivity.ResultCallback {

	final LoginPasswordFindActivity loginPasswordFindActivity;

	PasswordFindCallback(LoginPasswordFindActivity loginPasswordFindActivity, BaseActivity activity) {
		activity.super();
		this.loginPasswordFindActivity = loginPasswordFindActivity;
	}

	@Override
	public void onReturnResult(JSONObject json, int code, String message) {
		super.onReturnResult(json, code, message);
		loginPasswordFindActivity.commitButton.setEnabled(true);
		loginPasswordFindActivity.log("code = " + code);
		if (code == 0) {
			loginPasswordFindActivity.onResetSuccess(json);
		} else {
			// Nonzero codes reuse onError, so a server refusal triggers both base hooks,
			// super.onReturnResult and super.onError, for the same response.
			onError(message);
		}
	}

	@Override
	public void onError(String message) {
		super.onError(message);
		loginPasswordFindActivity.commitButton.setEnabled(true);
		// This undoes the lock that PasswordFindSmsCallback places on the mobile field after a
		// code is sent.
		loginPasswordFindActivity.mobileEdit.setEnabled(true); // 可编辑手机号
		loginPasswordFindActivity.showToast(message);
	}
}
