package com.telnovan.financing.ui.asset;

import com.telnovan.financing.ui.BaseActivity;

import org.json.JSONObject;

class RechargePayCallback extends BaseActivity.ResultCallback
{
	final RechargeActivity activity;
	private final String payOrderNo;
	private final String payChannel;

	RechargePayCallback(RechargeActivity activity, BaseActivity ctx, boolean showDialog, boolean enableErrorToast, String payOrderNo, String payChannel)
	{
		ctx.super(showDialog, enableErrorToast);
		this.activity = activity;
		this.payOrderNo = payOrderNo;
		this.payChannel = payChannel;
	}

	@Override
	public void onReturnResult(JSONObject response, int code, String msg)
	{
		// The response code is only logged here.
		super.onReturnResult(response, code, msg);
		activity.showMessage("code = " + code);
	}

	@Override
	public void onFinish()
	{
		// onFinish, not onReturnResult, shows the stored status and its text in the result
		// dialog.
		super.onFinish();
		activity.showResultDialog(payOrderNo, payChannel);
	}
}
