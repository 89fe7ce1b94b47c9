/*
 * Checks the trade password typed into the password dialog. If it passes, it submits the
 * withdrawal with the amount, fee and balance captured when the dialog was built.
 */
package com.telnovan.financing.ui.asset;

import android.text.TextUtils;
import android.view.View;

import com.telnovan.financing.bean.WithdrawInfo;
import com.telnovan.financing.util.ViewUtils;
import com.garsara.dialog.CallDialog;
import com.garsara.util.EncryptUtils;

/**
 * 交易提现密码确定点击事件
 */
class WithdrawPasswordConfirmListener implements CallDialog.OnButtonClickListener {
    final WithdrawActivity activity;
    private final WithdrawInfo withdrawInfo;
    private final double amount;
    private final double fee;
    private final double balance;

    WithdrawPasswordConfirmListener(WithdrawActivity activity, WithdrawInfo withdrawInfo, double amount,
            double fee, double balance) {
        this.activity = activity;
        this.withdrawInfo = withdrawInfo;
        this.amount = amount;
        this.fee = fee;
        this.balance = balance;
    }

    @Override
    public void onClick(View view, CallDialog dialog) {
        String password = dialog.getInputText();
        // Empty input, or any length other than 6, shows a shaking hint and submits nothing. For
        // example, "12345" fails the length check.
        if (TextUtils.isEmpty(password)) {
            ViewUtils.shakeWithMessage(activity.appContext, null, "请输入交易密码");
        } else if (password.length() != 6) {
            ViewUtils.shakeWithMessage(activity.appContext, null, "交易密码长度为6位数");
        } else {
            // The password is encrypted with EncryptUtils before submitWithdraw receives it.
            activity.submitWithdraw(withdrawInfo, amount, fee, balance, EncryptUtils.encrypt(password));
        }
    }
}
