/*
 * Throttled click router for the password-change screen. The forgot-password link opens recovery
 * and closes this screen, the commit button submits the change, and other views do nothing.
 */
package com.telnovan.financing.ui.user;

import android.view.View;

import com.telnovan.financing.R;
import com.garsara.widget.ThrottledClickListener;

/**
 * 点击事件
 */
class PasswordUpdateClickListener extends ThrottledClickListener {

	final LoginPasswordUpdateActivity loginPasswordUpdateActivity;

	PasswordUpdateClickListener(LoginPasswordUpdateActivity loginPasswordUpdateActivity) {
		this.loginPasswordUpdateActivity = loginPasswordUpdateActivity;
	}

	@Override
	public void performClick(View view) {
		switch (view.getId()) {
		case R.id.loginpassword_update_findPassword:
			loginPasswordUpdateActivity.openActivity(LoginPasswordFindActivity.class);
			// Finishing here removes the change form, so backing out of recovery does not return
			// to it.
			loginPasswordUpdateActivity.finish();
			break;
		case R.id.loginpassword_update_commit:
			loginPasswordUpdateActivity.submitUpdate(view);
			break;
		default:
			break;
		}
	}
}
