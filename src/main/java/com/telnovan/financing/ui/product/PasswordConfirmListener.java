/*
 * Confirm handler for the trade-password dialog. It validates the entered password, then closes
 * the dialog and submits the captured amount with the encoded password.
 */
package com.telnovan.financing.ui.product;

import android.text.TextUtils;
import android.view.View;

import com.telnovan.financing.util.ViewUtils;
import com.garsara.dialog.CallDialog;
import com.garsara.util.EncodeUtils;

class PasswordConfirmListener implements CallDialog.ConfirmListener {
	final ProductInvestActivity activity;
	private final double amount;
	PasswordConfirmListener(ProductInvestActivity ac, double money) {
		activity = ac;
		amount = money;
	}
	@Override
	public void onConfirm(View view, CallDialog dialog) {
		String psw = dialog.getPassword();
		// An empty entry, or one of any length other than six characters, shakes with a hint and
		// keeps the dialog open so the user can try again.
		if (TextUtils.isEmpty(psw)) {
			ViewUtils.shakeWithMessage(activity.appContext, null, "请输入交易密码");
		} else if (psw.length() != 6) {
			ViewUtils.shakeWithMessage(activity.appContext, null, "交易密码长度为6位数");
		} else {
			dialog.dismiss();
			activity.submitInvest(amount, EncodeUtils.encode(psw));
		}
	}
}
