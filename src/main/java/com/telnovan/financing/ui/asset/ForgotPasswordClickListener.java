/*
 * Handles the "forgot password" button of a prompt dialog on the withdraw screen. It closes the
 * dialog, then opens the pay-password recovery screen.
 */
package com.telnovan.financing.ui.asset;

import android.view.View;

import com.telnovan.financing.ui.user.PayPasswordFindActivity;
import com.garsara.dialog.CallDialog;

/**
 * 提示窗口“忘记密码”点击事件
 */
class ForgotPasswordClickListener implements CallDialog.OnButtonClickListener {
    final WithdrawActivity activity;

    ForgotPasswordClickListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, CallDialog dialog) {
        dialog.dismiss();
        activity.openActivity(PayPasswordFindActivity.class);
    }

}
