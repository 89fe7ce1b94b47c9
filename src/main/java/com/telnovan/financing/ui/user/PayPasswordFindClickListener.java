/*
 * Throttled click router that matches the clicked view by id against the activity's own
 * verify-code and commit buttons. A match either requests an SMS code or submits the new trade
 * password; other views are ignored.
 */
package com.telnovan.financing.ui.user;

import android.view.View;

import com.garsara.widget.ThrottledClickListener;

/**
 * 按钮点击事件监听
 *
 */
class PayPasswordFindClickListener extends ThrottledClickListener {

	final PayPasswordFindActivity payPasswordFindActivity;

	PayPasswordFindClickListener(PayPasswordFindActivity payPasswordFindActivity) {
		this.payPasswordFindActivity = payPasswordFindActivity;
	}

	@Override
	public void performClick(View view) {
		// The ids are read from the activity's button fields at click time, so those fields must
		// be set before any click arrives.
		if (view.getId() == payPasswordFindActivity.verifyCodeButton.getId()) { // 获取短信验证码
			payPasswordFindActivity.requestVerifyCode(view);
		} else if(view.getId() == payPasswordFindActivity.commitButton.getId()) {
			payPasswordFindActivity.commitPayPassword(view);
		}
	}
}
