/*
 * Reports a payment status, then shows the result dialog using the status and text fixed when the
 * callback was created. onReturnResult only logs the code, so the dialog's content does not depend
 * on the server's reply.
 */
package com.telnovan.financing.ui.asset;

import com.telnovan.financing.ui.BaseActivity;

import org.json.JSONObject;

class RechargePayCallback extends BaseActivity.ResultCallback
{
	final RechargeActivity activity;
	/**
	 * Status passed to showResultDialog, set once in the constructor together with statusInfo.
	 */
	private final String rechargeStatus;
	private final String statusInfo;

	RechargePayCallback(RechargeActivity activity, BaseActivity ctx, boolean showDialog, boolean enableErrorToast, String rechargeStatus, String statusInfo)
	{
		ctx.super(showDialog, enableErrorToast);
		this.activity = activity;
		this.rechargeStatus = rechargeStatus;
		this.statusInfo = statusInfo;
	}

	@Override
	public void onReturnResult(JSONObject response, int code, String msg)
	{
		super.onReturnResult(response, code, msg);
		activity.showMessage("code = " + code);
	}

	@Override
	public void onFinish()
	{
		// onFinish, not onReturnResult, shows the stored status and its text in the result
		// dialog.
		super.onFinish();
		activity.showResultDialog(rechargeStatus, statusInfo);
	}
}
