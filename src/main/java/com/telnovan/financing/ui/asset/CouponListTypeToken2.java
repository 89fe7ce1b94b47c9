package com.telnovan.financing.ui.asset;

import com.telnovan.financing.bean.Coupon;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson type token for deserializing an ArrayList of Coupon.
 */
class CouponListTypeToken2 extends TypeToken<ArrayList<Coupon>> {

    CouponListTypeToken2(CouponActivity _activity_) {
        this.activity = _activity_;
    }

    final CouponActivity activity;

}
