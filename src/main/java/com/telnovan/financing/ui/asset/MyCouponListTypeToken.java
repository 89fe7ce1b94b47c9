/*
 * Gson TypeToken that keeps the generic type ArrayList<Coupon> available at runtime for
 * deserializing a JSON array.
 */
package com.telnovan.financing.ui.asset;

import com.telnovan.financing.bean.Coupon;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class MyCouponListTypeToken extends TypeToken<ArrayList<Coupon>> {

    MyCouponListTypeToken(CouponActivity _activity_) {
        this.activity = _activity_;
    }

    final CouponActivity activity;

}
