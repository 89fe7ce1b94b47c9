/*
 * Dialog button handler for the gesture screen that closes the dialog, restarts the app at the
 * login screen and finishes the gesture activity.
 */
package com.telnovan.financing.ui.user;

import android.view.View;

import com.telnovan.financing.App;
import com.garsara.dialog.CallDialog;

class GestureExitDialogListener implements CallDialog.OnButtonClickListener {

	final GestureActivity gestureActivity;

	GestureExitDialogListener(GestureActivity gestureActivity) {
		this.gestureActivity = gestureActivity;
	}

	@Override
	public void onClick(View view, CallDialog dialog) {
		dialog.dismiss();
		App.restartToLogin(gestureActivity.appContext);
		// Finishing after the restart call keeps the gesture screen from staying behind the login
		// screen.
		gestureActivity.finish();
	}
}
