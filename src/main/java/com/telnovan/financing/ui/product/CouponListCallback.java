/*
 * Handles the reply to the available-coupon request on the invest screen. It logs the outcome
 * through the activity, passes a code-0 result to handleCouponList, and otherwise toasts the
 * server message or the error text.
 */
package com.telnovan.financing.ui.product;

import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.ui.BaseActivity.ResultCallback;

import org.json.JSONObject;

class CouponListCallback extends ResultCallback {

	final ProductInvestActivity activity;
	
	CouponListCallback(ProductInvestActivity ac, BaseActivity baseActivity, boolean isShowLoading, boolean closeOnFinish) {
		// ResultCallback is an inner class of BaseActivity, so its constructor has to be called on
		// an enclosing activity instance.
		baseActivity.super(isShowLoading, closeOnFinish);
		activity = ac;
	}

	@Override
	public void onReturnResult(JSONObject result, int code, String message) {
		super.onReturnResult(result, code, message);
		activity.showMessage("获取可用优惠券列表--成功");
		activity.showMessage("请求成功 CODE=" + code);
		if (code == 0) {
			activity.handleCouponList(result);
		} else {
			activity.showToast(message);
		}
	}
	
	@Override
	public void onError(String error) {
		super.onError(error);
		activity.showMessage("获取可用优惠券列表--失败");
		activity.showToast(error);
	}
	
}
