/*
 * Dialog button handler that closes the dialog and then finishes the password-recovery screen.
 */
package com.telnovan.financing.ui.user;

import android.view.View;

import com.garsara.dialog.CallDialog;

class PasswordFindCancelListener implements CallDialog.OnButtonClickListener {

	final LoginPasswordFindActivity loginPasswordFindActivity;

	PasswordFindCancelListener(LoginPasswordFindActivity loginPasswordFindActivity) {
		this.loginPasswordFindActivity = loginPasswordFindActivity;
	}

	@Override
	public void onClick(View view, CallDialog dialog) {
		dialog.dismiss();
		// The dialog is dismissed first, while its activity is still running.
		loginPasswordFindActivity.finish();
	}
}
