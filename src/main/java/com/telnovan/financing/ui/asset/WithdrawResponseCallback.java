/*
 * Handles the reply to a withdrawal submission. Code 0 opens the result screen with the account,
 * bank and amount. Any other code passes the message, the code and the captured withdraw data to
 * showErrorDialog. A network error shows a toast. Every path re-enables the commit button.
 */
package com.telnovan.financing.ui.asset;

import com.telnovan.financing.bean.WithdrawInfo;
import com.telnovan.financing.ui.BaseActivity;

import org.json.JSONObject;

/**
 * 提现接口响应回调
 */
class WithdrawResponseCallback extends BaseActivity.ResultCallback {
    final WithdrawActivity activity;
    /**
     * These are captured at submit time and only passed on. This callback never changes them.
     */
    private final WithdrawInfo withdrawInfo;
    private final double fee;
    private final double balance;
    private final double amount;

    WithdrawResponseCallback(WithdrawActivity activity, BaseActivity context, boolean showLoading,
            boolean showToast, WithdrawInfo withdrawInfo, double amount, double fee, double balance) {
        context.super(showLoading, showToast);
        this.activity = activity;
        this.withdrawInfo = withdrawInfo;
        this.amount = amount;
        this.fee = fee;
        this.balance = balance;
    }

    @Override
    public void onReturnResult(JSONObject obj, int code, String msg) {
        super.onReturnResult(obj, code, msg);
        activity.commitButton.setEnabled(true); // 恢复提交按钮可点击
        activity.showMessage("code = " + code);
        if (code == 0) {
            activity.goToResult(withdrawInfo.accountNum, withdrawInfo.bankName, withdrawInfo.bankNum, amount);
        } else {
            activity.showErrorDialog(msg, code, withdrawInfo, amount, fee, balance);
        }

    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        activity.showToast(msg);
        activity.commitButton.setEnabled(true);
    }

}
