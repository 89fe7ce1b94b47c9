/*
 * Dialog button handler that dismisses the dialog, opens the trade-password setup screen and
 * finishes the verification screen.
 */
package com.telnovan.financing.ui.user;

import android.view.View;

import com.garsara.dialog.CallDialog;

class RealNameAuthDialogListener implements CallDialog.OnButtonClickListener {

	final RealNameAuthActivity realNameAuthActivity;

	RealNameAuthDialogListener(RealNameAuthActivity realNameAuthActivity) {
		this.realNameAuthActivity = realNameAuthActivity;
	}

	@Override
	public void onClick(View view, CallDialog dialog) {
		dialog.dismiss();
		realNameAuthActivity.openActivity(PayPasswordActivity.class); // 打开设置交易密码
		// Finishing after opening the next screen means backing out of setup does not return to
		// verification.
		realNameAuthActivity.finish();
	}
}
