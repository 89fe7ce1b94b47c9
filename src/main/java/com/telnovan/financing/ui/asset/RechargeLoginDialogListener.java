/*
 * Dismisses the dialog and opens LoginActivity. Unlike the exit handlers, it does not finish
 * RechargeActivity here.
 */
package com.telnovan.financing.ui.asset;

import android.view.View;

import com.telnovan.financing.ui.user.LoginActivity;
import com.garsara.dialog.CallDialog;

/**
 * 请先登录 对话框监听器
 */
class RechargeLoginDialogListener implements CallDialog.OnDialogClickListener
{
	final RechargeActivity activity;

	RechargeLoginDialogListener(RechargeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v, CallDialog dialog)
	{
		dialog.dismiss();
		activity.openActivity(LoginActivity.class);
	}
}
