/*
 * Text watcher on the login form that ties a remembered username to the input fields. Before each
 * edit it checks whether the field text equals the formatted saved username; if so, it forgets the
 * saved name and clears the username field. After every change it clears the password field.
 */
package com.telnovan.financing.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.garsara.util.FormatUtils;
import com.garsara.widget.InputFormatWatcher;

/**
 * 账号输入框文字改变监听
 *
 */
class LoginPasswordWatcher extends InputFormatWatcher {

	final LoginActivity loginActivity;

	LoginPasswordWatcher(LoginActivity loginActivity, EditText editText, View clearButton, int type) {
		super(editText, clearButton, type);
		this.loginActivity = loginActivity;
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
		// Once savedUsername is null or empty the comparison is skipped, so only the first
		// matching edit clears the prefilled name.
		if (!TextUtils.isEmpty(loginActivity.savedUsername)) {
			if (FormatUtils.formatUsername(loginActivity.savedUsername).equals(text.toString())) {
				loginActivity.savedUsername = null;
				// savedUsername is nulled before setText, so any call this setText triggers again
				// finds it empty and does nothing.
				loginActivity.usernameEdit.setText("");
			}
		}
		super.beforeTextChanged(text, start, count, after);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		super.onTextChanged(s, start, before, count);
		// Every text change, including the clearing done in beforeTextChanged, empties the
		// password field.
		loginActivity.passwordEdit.setText("");
	}
}
