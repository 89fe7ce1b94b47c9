/*
 * Dialog button handler in the investment flow. It dismisses the dialog and opens RechargeActivity
 * through the invest activity's openActivity helper.
 */
package com.telnovan.financing.ui.product;

import android.view.View;

import com.telnovan.financing.ui.asset.RechargeActivity;
import com.garsara.dialog.CallDialog;

class InvestRechargeDialogListener implements CallDialog.ButtonClickListener {
    final ProductInvestActivity investActivity;

    InvestRechargeDialogListener(ProductInvestActivity activity) {
        this.investActivity = activity;
    }

    @Override
    public void onClick(View v, CallDialog dialog) {
        dialog.dismiss();
        investActivity.openActivity(RechargeActivity.class);
    }
}
