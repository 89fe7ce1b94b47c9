/*
 * Throttled click router for the login screen. The find-password link opens recovery, and the
 * commit button disables itself and starts a login. The title bar's right text opens registration
 * and closes login, and any other view is passed to the test-button handler.
 */
package com.telnovan.financing.ui.user;

import android.view.View;

import com.telnovan.financing.R;
import com.garsara.widget.ThrottledClickListener;

/**
 * 点击监听
 *
 */
class LoginClickListener extends ThrottledClickListener {

	final LoginActivity loginActivity;

	LoginClickListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void performClick(View view) {
		switch (view.getId()) {
		case R.id.login_findPassword:
			loginActivity.openActivity(LoginPasswordFindActivity.class);
			break;
		case R.id.login_commit:
			// Disabling the button before attemptLogin blocks repeated taps; LoginRequestCallback
			// re-enables it on both a result and an error.
			loginActivity.loginButton.setEnabled(false); // 禁用登录按钮
			loginActivity.attemptLogin(view);
			break;
		default:
			// The right title text is not one of the case constants, so its id is compared at run
			// time in the default branch.
			if (view.getId() == loginActivity.getTitleBar().getRightSettingText().getId()) {
				loginActivity.openActivity(RegisterActivity.class);
				loginActivity.finish();
			} else {
				// Every view that matches nothing above ends up here, not only test buttons.
				loginActivity.onTestButtonClick(view);
			}
			break;
		}
	}
}
