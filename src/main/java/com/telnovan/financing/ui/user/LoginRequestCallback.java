/*
 * Handles the login request result and re-enables the login button in every outcome. On code 0 it
 * remembers the typed account, parses the response JSON into a user with Gson, saves that user in
 * the app and closes the login screen. Codes 3 and 4 get a fixed wrong-credentials toast; other
 * codes and transport errors show the server or error message.
 */
package com.telnovan.financing.ui.user;

import org.json.JSONObject;

import com.telnovan.financing.App;
import com.telnovan.financing.bean.base.UserBean;
import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.ui.gesture.UserStore;

class LoginRequestCallback extends BaseActivity.ResultCallback {

	final LoginActivity loginActivity;
	private final String account;

	LoginRequestCallback(LoginActivity loginActivity, BaseActivity activity, String account) {
		// BaseActivity.ResultCallback is an inner class, so its constructor needs an enclosing
		// activity, which this qualified super call supplies.
		activity.super();
		this.loginActivity = loginActivity;
		this.account = account;
	}

	@Override
	public void onReturnResult(JSONObject json, int code, String message) {
		super.onReturnResult(json, code, message);
		// The button is re-enabled before any branching, which undoes the disable done in
		// LoginClickListener.
		loginActivity.loginButton.setEnabled(true);
		loginActivity.log("code = " + code);
		if (code == 0) {
			// account is the value captured when the request was built, not a fresh read of the
			// input field.
			UserStore.setLastUsername(account);
			UserBean user = new com.google.gson.Gson().fromJson(json.toString(), UserBean.class);
			App.saveUser(user);
			loginActivity.showShortToast("登录成功");
			loginActivity.finish();
		} else if (code == 3 || code == 4) {
			loginActivity.showToast("手机号或密码错误！");
		} else {
			loginActivity.showToast(message);
		}
	}

	@Override
	public void onError(String message) {
		super.onError(message);
		loginActivity.loginButton.setEnabled(true);
		loginActivity.showToast(message);
	}
}
