/*
 * Throttled click router for the recovery screen. The verify-code button requests an SMS code, the
 * commit button submits the reset, and both handlers receive the clicked view.
 */
package com.telnovan.financing.ui.user;

import android.view.View;

import com.telnovan.financing.R;
import com.garsara.widget.ThrottledClickListener;

/**
 * 按钮点击事件监听
 *
 */
class PasswordFindClickListener extends ThrottledClickListener {

	final LoginPasswordFindActivity loginPasswordFindActivity;

	PasswordFindClickListener(LoginPasswordFindActivity loginPasswordFindActivity) {
		this.loginPasswordFindActivity = loginPasswordFindActivity;
	}

	@Override
	public void performClick(View view) {
		switch (view.getId()) {
		case R.id.find_verifycode_get: // 获取短信验证码
			loginPasswordFindActivity.sendVerifyCode(view);
			break;
		case R.id.find_commit:
			loginPasswordFindActivity.submitReset(view);
			break;
		// Any other id reaches this default branch and does nothing.
		default:
			break;
		}
	}
}
