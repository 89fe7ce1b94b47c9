/*
 * Keeps the coupon pager in step with its tab radio group. The index of the checked button in
 * activity.radioButtons becomes the pager's current item; if no button matches checkedId, the
 * pager stays put.
 */
package com.telnovan.financing.ui.asset;

import android.widget.RadioGroup;

class CouponTabCheckListener implements RadioGroup.OnCheckedChangeListener {

    CouponTabCheckListener(CouponActivity _activity_) {
        this.activity = _activity_;
    }

    final CouponActivity activity;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < activity.radioButtons.size(); i++) {
            if (activity.radioButtons.get(i).getId() == checkedId) {
                CouponActivity.pager.setCurrentItem(i);
                break;
            }
        }
    }

}
