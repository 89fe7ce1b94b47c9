/*
 * Dialog button handler that dismisses the dialog, launches the gesture screen with the boolean
 * extra "isSet" set to true, and finishes the registration screen.
 */
package com.telnovan.financing.ui.user;

import android.content.Intent;
import android.view.View;

import com.garsara.dialog.CallDialog;

/**
 * 设置手势按钮监听
 *
 */
class RegisterGestureSetupListener implements CallDialog.OnButtonClickListener {

	final RegisterActivity registerActivity;

	RegisterGestureSetupListener(RegisterActivity registerActivity) {
		this.registerActivity = registerActivity;
	}

	@Override
	public void onClick(View view, CallDialog dialog) {
		dialog.dismiss();
		Intent intent = new Intent(registerActivity, GestureActivity.class);
		intent.putExtra("isSet", true);
		registerActivity.startActivity(intent);
		// Because registration finishes after startActivity, the gesture screen sits directly
		// above whatever came before registration.
		registerActivity.finish();
	}
}
