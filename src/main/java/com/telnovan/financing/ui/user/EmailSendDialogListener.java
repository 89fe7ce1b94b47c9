/*
 * Dialog button handler that asks the network helper to send mail to the address captured at
 * construction, using the login screen's app context, and then closes the dialog.
 */
package com.telnovan.financing.ui.user;

import android.view.View;

import com.telnovan.financing.net.HttpHelper;
import com.garsara.dialog.CallDialog;

/**
 * 发送邮件dialog监听
 *
 */
class EmailSendDialogListener implements CallDialog.OnButtonClickListener {

	private final String email;
	final LoginActivity loginActivity;

	EmailSendDialogListener(LoginActivity loginActivity, String email) {
		this.loginActivity = loginActivity;
		this.email = email;
	}

	@Override
	public void onClick(View view, CallDialog dialog) {
		HttpHelper.sendEmail(loginActivity.appContext, "dev@mail.example", email);// 发送邮件
		// The dialog is dismissed right after the send call, with no check of that call's outcome.
		dialog.dismiss();
	}
}
