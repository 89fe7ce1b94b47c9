/*
 * Dialog button handler in the investment flow. It dismisses the dialog and opens
 * PayPasswordFindActivity through the invest activity's openActivity helper, leaving the invest
 * screen in the back stack.
 */
package com.telnovan.financing.ui.product;

import android.view.View;

import com.telnovan.financing.ui.user.PayPasswordFindActivity;
import com.garsara.dialog.CallDialog;

class InvestPayPasswordDialogListener implements CallDialog.ButtonClickListener {
    final ProductInvestActivity investActivity;

    InvestPayPasswordDialogListener(ProductInvestActivity activity) {
        this.investActivity = activity;
    }

    @Override
    public void onClick(View v, CallDialog dialog) {
        dialog.dismiss();
        investActivity.openActivity(PayPasswordFindActivity.class);
    }
}
