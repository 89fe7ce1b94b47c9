/*
 * Handles the registration result, and every branch re-enables the commit button. On code 0 the
 * response JSON is parsed into a user with Gson; a non-null user is saved in the app and the
 * success dialog is shown. Other codes and transport errors show the message.
 */
package com.telnovan.financing.ui.user;

import org.json.JSONObject;

import com.telnovan.financing.App;
import com.telnovan.financing.bean.base.UserBean;
import com.telnovan.financing.ui.BaseActivity;

class RegisterRequestCallback extends BaseActivity.ResultCallback {

	final RegisterActivity registerActivity;

	RegisterRequestCallback(RegisterActivity registerActivity, BaseActivity activity, boolean showProgress, boolean flag) {
		// The two flags are passed unchanged to the base callback's constructor.
		activity.super(showProgress, flag);
		this.registerActivity = registerActivity;
	}

	@Override
	public void onReturnResult(JSONObject json, int code, String message) {
		super.onReturnResult(json, code, message);
		registerActivity.commitButton.setEnabled(true);
		registerActivity.log("code = " + code);
		if (code == 0) {
			UserBean user = new com.google.gson.Gson().fromJson(json.toString(), UserBean.class);
			// If parsing yields a null user, code 0 ends with nothing saved and no success dialog.
			if (user != null) {
				App.saveUser(user);
				registerActivity.showRegisterSuccessDialog();
			}
		} else {
			registerActivity.showToast(message);
			registerActivity.commitButton.setEnabled(true);
		}
	}

	@Override
	public void onError(String message) {
		super.onError(message);
		registerActivity.showToast(message);
		registerActivity.commitButton.setEnabled(true);
	}
}
