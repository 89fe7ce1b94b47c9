/*
 * Confirm handler for an invest dialog that needs no trade password: it closes the dialog and
 * submits the captured amount with a null password.
 */
package com.telnovan.financing.ui.product;

import android.view.View;

import com.garsara.dialog.CallDialog;

class NoPasswordConfirmListener implements CallDialog.ConfirmListener {
	final ProductInvestActivity activity;
	private final double amount;
	NoPasswordConfirmListener(ProductInvestActivity ac, double money) {
		activity = ac;
	    amount = money;
	}
	@Override
	public void onConfirm(View view, CallDialog dialog) {
		dialog.dismiss();
		activity.submitInvest(amount, null);
	}
}
