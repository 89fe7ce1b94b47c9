/*
 * Long-press handler that copies the text captured at construction to the clipboard, using the
 * login screen's app context, and then confirms the copy with a short toast.
 */
package com.telnovan.financing.ui.user;

import android.view.View;

import com.garsara.util.DisplayUtils;

/**
 * 复制长按
 *
 */
class CopyOnLongClickListener implements View.OnLongClickListener {

	private final String text;
	final LoginActivity loginActivity;

	CopyOnLongClickListener(LoginActivity loginActivity, String text) {
		this.loginActivity = loginActivity;
		this.text = text;
	}

	@Override
	public boolean onLongClick(View view) {
		DisplayUtils.copyToClipboard(loginActivity.appContext, text);
		loginActivity.showShortToast("复制成功");
		// Returning true marks the long press as consumed, so the view does not go on to perform a
		// click.
		return true;
	}
}
