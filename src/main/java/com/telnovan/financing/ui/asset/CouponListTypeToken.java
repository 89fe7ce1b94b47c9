/*
 * Gson TypeToken subclass that keeps ArrayList<Coupon> available at runtime for parsing a JSON
 * array into coupons.
 */
package com.telnovan.financing.ui.asset;

import com.google.gson.reflect.TypeToken;
import com.telnovan.financing.bean.Coupon;

import java.util.ArrayList;

class CouponListTypeToken extends TypeToken<ArrayList<Coupon>>
{
	final CouponCanableActivity activity;

	CouponListTypeToken(CouponCanableActivity activity)
	{
		this.activity = activity;
	}
}
