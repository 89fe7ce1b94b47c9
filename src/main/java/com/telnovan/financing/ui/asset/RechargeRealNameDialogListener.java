/*
 * Dismisses the dialog and opens RealNameAuthActivity, leaving RechargeActivity unfinished; the
 * clicked view is not used.
 */
package com.telnovan.financing.ui.asset;

import android.view.View;

import com.telnovan.financing.ui.user.RealNameAuthActivity;
import com.garsara.dialog.CallDialog;

/**
 * 对话框点击后去实名认证
 */
class RechargeRealNameDialogListener implements CallDialog.OnDialogClickListener
{
	final RechargeActivity activity;

	RechargeRealNameDialogListener(RechargeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v, CallDialog dialog)
	{
		dialog.dismiss();
		activity.openActivity(RealNameAuthActivity.class);
	}
}
