/*
 * Confirm handler that dismisses the dialog and calls resetForm, so the user can try the recharge
 * again on the same screen.
 */
package com.telnovan.financing.ui.asset;

import android.view.View;

import com.garsara.dialog.CallDialog;

/**
 * 点击【确定】后关闭对话框并重试
 */
class RechargeReloadDialogListener implements CallDialog.OnDialogClickListener
{
	final RechargeActivity activity;

	RechargeReloadDialogListener(RechargeActivity activity)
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
