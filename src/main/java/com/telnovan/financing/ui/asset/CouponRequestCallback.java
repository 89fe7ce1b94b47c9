/*
 * Handles the reply to a coupon list request. Both outcomes end the list's refresh indicator. A
 * code of 0 hands the JSON to handleCouponList, and any other code or a request error is shown as
 * a toast.
 */
package com.telnovan.financing.ui.asset;

import com.telnovan.financing.ui.BaseActivity;

import org.json.JSONObject;

class CouponRequestCallback extends BaseActivity.ResultCallback
{
	final CouponCanableActivity activity;

	CouponRequestCallback(CouponCanableActivity activity, BaseActivity ctx, boolean showDialog, boolean enableErrorToast)
	{
		// ResultCallback is an inner class of BaseActivity, so this qualified super call makes ctx
		// its enclosing instance.
		ctx.super(showDialog, enableErrorToast);
		this.activity = activity;
	}

	@Override
	public void onReturnResult(JSONObject response, int code, String msg)
	{
		super.onReturnResult(response, code, msg);
		activity.listView.onRefreshComplete();
		activity.showMessage("请求成功 CODE=" + code);
		if (code == 0) {
			activity.handleCouponList(response);
		} else {
			activity.showToast(msg);
		}
	}

	@Override
	public void onError(String error)
	{
		super.onError(error);
		activity.listView.onRefreshComplete();
		activity.showToast(error);
	}
}
