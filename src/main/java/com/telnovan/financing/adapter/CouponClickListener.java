/*
 * Carries a coupon and its row position from CouponAdapter.getView to the adapter's callback when
 * the row is clicked. It goes through the ThrottledClickListener base, which is given the row
 * view.
 */
package com.telnovan.financing.adapter;

import android.view.View;

import com.telnovan.financing.bean.Coupon;
import com.garsara.widget.ThrottledClickListener;

 class CouponClickListener extends ThrottledClickListener {
    final CouponAdapter adapter;
    private final Coupon coupon;
    private final int position;

    CouponClickListener(CouponAdapter adapter, View v, Coupon coupon, int position) {
        super(v);
        this.adapter = adapter;
        this.coupon = coupon;
        this.position = position;
    }

    @Override
    public void performClick(View v) {
        // The callback is read at click time, so a null listener makes the click a no-op.
        if (adapter.listener != null) {
            adapter.listener.onCouponClick(coupon, position, v);
        }

    }
}
