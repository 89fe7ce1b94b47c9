/*
 * Confirm handler for a recharge dialog. It dismisses the dialog and then finishes
 * RechargeActivity, exactly as the exit handler does.
 */
package com.telnovan.financing.ui.asset;

import android.view.View;

import com.garsara.dialog.CallDialog;

/**
 * 点击【确定】后关闭对话框并退出当前界面
 */
class RechargeFinishDialogListener implements CallDialog.OnDialogClickListener
{
	final RechargeActivity activity;

	RechargeFinishDialogListener(RechargeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v, CallDialog dialog)
	{
		dialog.dismiss();
		activity.finish();
	}
}
