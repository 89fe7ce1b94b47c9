/*
 * Confirm action of MoreActivity's hotline dialog: it closes the dialog, then dials the same
 * number the dialog shows, using the activity's context.
 */
package com.telnovan.financing.ui.more;

import android.view.View;

import com.garsara.dialog.CallDialog;
import com.garsara.util.PhoneUtils;

class CallConfirmListener implements CallDialog.ButtonListener {
	final MoreActivity activity;

	CallConfirmListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v, CallDialog dialog) {
		dialog.dismiss();
		PhoneUtils.call(activity.getContext(), "400-000-0000");
	}
}
