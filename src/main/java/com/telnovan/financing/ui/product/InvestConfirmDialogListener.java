/*
 * Confirm button handler for an investment. It dismisses the dialog and asks the invest activity
 * for the pay password, passing along the amount fixed when this listener was built.
 */
package com.telnovan.financing.ui.product;

import android.view.View;

import com.garsara.dialog.CallDialog;

class InvestConfirmDialogListener implements CallDialog.ButtonClickListener {
    final ProductInvestActivity investActivity;
    private final double amount;

    InvestConfirmDialogListener(ProductInvestActivity activity, double amount) {
        this.investActivity = activity;
        this.amount = amount;
    }

    @Override
    public void onClick(View v, CallDialog dialog) {
        dialog.dismiss();
        investActivity.showPayPasswordDialog(amount);
    }
}
