/*
 * Returns the tapped coupon to the calling screen. The coupon is serialized to JSON and put in a
 * Bundle under "json_string_data". That bundle is attached as the "bundle" extra of the activity's
 * own intent with RESULT_OK, and the activity then finishes.
 */
package com.telnovan.financing.ui.asset;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.telnovan.financing.adapter.CouponAdapter;
import com.telnovan.financing.bean.Coupon;

/**
 * 选择优惠券的回调
 */
class CouponSelectListener implements CouponAdapter.CouponClickCallback
{
	final CouponCanableActivity activity;

	CouponSelectListener(CouponCanableActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCouponClick(Coupon coupon, int position, View view)
	{
		// With a null or empty list the tap is ignored and the screen stays open; position indexes
		// coupons directly, with no header offset.
		if (activity.coupons != null && !activity.coupons.isEmpty()) {
			Coupon currentCoupon = activity.coupons.get(position);
			// 将选中优惠券数据返回
			Bundle bundle = new Bundle();
			bundle.putString("json_string_data", new Gson().toJson(currentCoupon));
			activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("bundle", bundle));
			activity.finish();
		}
	}
}
