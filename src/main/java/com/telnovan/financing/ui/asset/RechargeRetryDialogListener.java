/*
 * Dismisses the dialog and calls resetForm, the same as the reload handler; the recharge screen
 * stays open.
 */
package com.telnovan.financing.ui.asset;

import android.view.View;

import com.garsara.dialog.CallDialog;

class RechargeRetryDialogListener implements CallDialog.OnDialogClickListener
{
	final RechargeActivity activity;

	RechargeRetryDialogListener(RechargeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v, CallDialog dialog)
	{
		dialog.dismiss();
		activity.resetForm();
	}
}
