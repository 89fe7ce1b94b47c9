/*
 * Confirm action of the logout dialog: it closes the dialog and logs out app-wide. It then
 * refreshes MoreActivity's login rows at once rather than waiting for onResume.
 */
package com.telnovan.financing.ui.more;

import android.view.View;

import com.telnovan.financing.App;
import com.garsara.dialog.CallDialog;

class LogoutConfirmListener implements CallDialog.ButtonListener {
	final MoreActivity activity;

	LogoutConfirmListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v, CallDialog dialog) {
		dialog.dismiss();
		App.logout();
		activity.refreshLoginState();
	}
}
