/*
 * When the trade-password dialog is dismissed, posts message 0 to the activity's handler, and
 * WithdrawHandler then toggles the soft keyboard.
 */
package com.telnovan.financing.ui.asset;

import com.garsara.dialog.CallDialog;

/**
 * 交易密码对话框回调，通知切换软键盘
 */
class WithdrawPageListener implements CallDialog.OnDismissListener {
    final WithdrawActivity activity;

    WithdrawPageListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.handler.sendEmptyMessage(0);
    }

}
