/*
 * Handles the order request made from the recharge screen. A code-0 result goes to
 * handleOrderResponse together with the amount given at construction. Any other code or an error
 * shows a toast. The commit button is re-enabled on both paths so the user can submit again.
 */
package com.telnovan.financing.ui.asset;

import com.telnovan.financing.ui.BaseActivity;

import org.json.JSONObject;

class RechargeOrderCallback extends BaseActivity.ResultCallback
{
	final RechargeActivity activity;
	private final double amount;

	RechargeOrderCallback(RechargeActivity activity, BaseActivity ctx, boolean showDialog, boolean enableErrorToast, double amount)
	{
		ctx.super(showDialog, enableErrorToast);
		this.activity = activity;
		this.amount = amount;
	}

	@Override
	public void onReturnResult(JSONObject result, int code, String msg)
	{
		super.onReturnResult(result, code, msg);
		activity.commitButton.setEnabled(true);
		activity.showMessage("code = " + code);
		activity.showMessage("获取订单信息成功");
		if (code == 0) {
			activity.handleOrderResponse(result, amount);
		} else {
			activity.showToast(msg);
		}
	}

	@Override
	public void onError(String error)
	{
		super.onError(error);
		activity.showToast(error);
		activity.commitButton.setEnabled(true);
	}
}
