/*
 * Decides what tapping a coupon does. Null coupons are ignored, and coupons whose useStatus is not
 * "1" get a toast. For couponType "2", it shows a non-cancelable dialog with the cash amount,
 * whose confirm button hands off to CouponExchangeDialogListener. Any other type navigates to the
 * product screen at index 0 and closes this activity.
 */
package com.telnovan.financing.ui.asset;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.telnovan.financing.R;
import com.telnovan.financing.adapter.CouponAdapter;
import com.telnovan.financing.bean.Coupon;
import com.garsara.dialog.CallDialog;
import com.garsara.util.MoneyUtils;

class CouponUseListener implements CouponAdapter.CouponClickCallback {

    CouponUseListener(CouponActivity act) {
        this.activity = act;
    }

    final CouponActivity activity;

    @Override
    public void onCouponClick(Coupon bean, int position, View v) {
        if (bean != null) {
            if ("1".equals(bean.useStatus)) {
                if ("2".equals(bean.couponType)) {
                    // Clears any existing alert before replacing activity.dialog, so only one
                    // dialog is tracked at a time.
                    activity.dismissAlert();
                    activity.dialog = new CallDialog(activity.appContext);
                    activity.dialog.setTitle("提示");
                    activity.dialog.setMessage("现金券 ¥" + MoneyUtils.format(bean.couponLimit));
                    activity.dialog.setMessageGravity(Gravity.CENTER_HORIZONTAL);
                    activity.dialog.getMessageView().setTextColor(activity.getResources().getColor(R.color.black));
                    activity.dialog.getMessageView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    // Not cancelable, so the dialog closes only through its cancel or claim
                    // button.
                    activity.dialog.setCancelable(false);
                    activity.dialog.setNegativeButton("取消", null);
                    activity.dialog.setPositiveButton("立即领取", new CouponExchangeDialogListener(this, v, bean, position));
                    activity.dialog.show();
                } else {
                    activity.navigateToProduct(0);
                    activity.finish();
                }
            } else {
                activity.showToast("该优惠券已使用");
            }
        }
    }


}
