/*
 * Confirm-button listener for the cash-coupon dialog built by CouponUseListener. It disables the
 * coupon's view and the dialog buttons before dismissing, blocking repeat taps. It then asks
 * CouponActivity to redeem the coupon at the given list position.
 */
package com.telnovan.financing.ui.asset;

import android.view.View;

import com.telnovan.financing.bean.Coupon;
import com.garsara.dialog.CallDialog;

class CouponExchangeDialogListener implements CallDialog.OnButtonClickListener {

    CouponExchangeDialogListener(CouponUseListener parent, View view, Coupon b, int pos) {


        this.parent = parent;
        this.view = view;
        this.coupon = b;
        this.position = pos;
    }

    final CouponUseListener parent;
    private final View view;
    private final Coupon coupon;
    private final int position;

    @Override
    public void onClick(View v, CallDialog dialog) {
        view.setEnabled(false);
        dialog.setButtonsEnabled(false);
        dialog.dismiss();
        parent.activity.useCoupon(coupon, position, view);
    }

}
