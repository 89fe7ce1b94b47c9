/*
 * Dialog button handler that dismisses the dialog and then finishes the trade-password recovery
 * screen.
 */
package com.telnovan.financing.ui.user;

import android.view.View;

import com.garsara.dialog.CallDialog;

class PayPasswordFindCancelListener implements CallDialog.OnButtonClickListener {

	final PayPasswordFindActivity payPasswordFindActivity;

	PayPasswordFindCancelListener(PayPasswordFindActivity payPasswordFindActivity) {
		this.payPasswordFindActivity = payPasswordFindActivity;
	}

	@Override
	public void onClick(View view, CallDialog dialog) {
		dialog.dismiss();
		// Finishing returns the user to whatever screen opened recovery.
		payPasswordFindActivity.finish();
	}
}
