/*
 * Dialog button handler that closes the dialog, then calls submitWithdraw with the withdraw info,
 * amount, fee, balance and password captured when the handler was built.
 */
package com.telnovan.financing.ui.asset;

import android.view.View;

import com.telnovan.financing.bean.WithdrawInfo;
import com.garsara.dialog.CallDialog;

/**
 * 确认提现点击事件
 */
class WithdrawSubmitListener implements CallDialog.OnButtonClickListener {
    final WithdrawActivity activity;
    private final WithdrawInfo withdrawInfo;
    private final double amount;
    private final double fee;
    private final double balance;
    /**
     * Handed to submitWithdraw as given. No encryption happens here, unlike in
     * WithdrawPasswordConfirmListener.
     */
    private final String password;

    WithdrawSubmitListener(WithdrawActivity activity, WithdrawInfo withdrawInfo, double amount,
            double fee, double balance, String password) {
        this.activity = activity;
        this.withdrawInfo = withdrawInfo;
        this.amount = amount;
        this.fee = fee;
        this.balance = balance;
        this.password = password;
    }

    @Override
    public void onClick(View view, CallDialog dialog) {
        dialog.dismiss();
        activity.submitWithdraw(withdrawInfo, amount, fee, balance, password);
    }

}
