/*
 * Cancels the withdraw dialog and re-enables the commit button, so the user can submit again after
 * backing out.
 */
package com.telnovan.financing.ui.asset;

import android.view.View;

import com.garsara.dialog.CallDialog;

/**
 * 提现对话框取消点击事件
 */
class WithdrawCancelListener implements CallDialog.OnButtonClickListener {
    final WithdrawActivity activity;

    WithdrawCancelListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, CallDialog dialog) {
        dialog.cancel();
        activity.commitButton.setEnabled(true);
    }
}
