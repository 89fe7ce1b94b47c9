/*
 * Dialog button handler for the gesture screen that dismisses the dialog, restarts the app at
 * login and then finishes the gesture activity.
 */
package com.telnovan.financing.ui.user;

import android.view.View;

import com.telnovan.financing.App;
import com.garsara.dialog.CallDialog;

class GestureResetDialogListener implements CallDialog.OnButtonClickListener {

	final GestureActivity gestureActivity;

	GestureResetDialogListener(GestureActivity gestureActivity) {
		this.gestureActivity = gestureActivity;
	}

	@Override
	public void onClick(View view, CallDialog dialog) {
		dialog.dismiss();
		App.restartToLogin(gestureActivity.appContext);
		// The finish call comes last, so the gesture screen is removed only after the restart has
		// been requested.
		gestureActivity.finish();
	}
}
