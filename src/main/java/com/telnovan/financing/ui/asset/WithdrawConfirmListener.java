/*
 * Confirm handler for the withdraw summary dialog. It closes the dialog and opens the
 * trade-password dialog with the same withdraw info, amount, fee and balance.
 */
package com.telnovan.financing.ui.asset;

import android.view.View;

import com.telnovan.financing.bean.WithdrawInfo;
import com.garsara.dialog.CallDialog;

/**
 * 提现确认点击事件监听器
 */
class WithdrawConfirmListener implements CallDialog.OnButtonClickListener {
    final WithdrawActivity activity;
    /**
     * These values are fixed when the dialog is built, so later edits to the amount field do not
     * change what moves on.
     */
    private final WithdrawInfo withdrawInfo;
    private final double amount;
    private final double fee;
    private final double balance;

    WithdrawConfirmListener(WithdrawActivity activity, WithdrawInfo withdrawInfo, double amount,
            double fee, double balance) {
        this.activity = activity;
        this.withdrawInfo = withdrawInfo;
        this.amount = amount;
        this.fee = fee;
        this.balance = balance;
    }

    @Override
    public void onClick(View view, CallDialog dialog) {
        dialog.dismiss();
        activity.showTradePasswordDialog(withdrawInfo, amount, fee, balance);
    }

}
