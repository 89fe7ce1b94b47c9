/*
 * Handles the confirm button of the customer-service dialog: it dismisses the dialog, then dials
 * the hotline number through PhoneUtils using the activity's application context.
 */
package com.telnovan.financing.ui.asset;

import android.view.View;

import com.garsara.dialog.CallDialog;
import com.garsara.util.PhoneUtils;

/**
 * 联系客服对话框点击事件监听器
 */
class BankCardServiceDialogListener implements CallDialog.OnButtonClickListener {
    final BankCardActivity activity;

    BankCardServiceDialogListener(BankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, CallDialog dialog) {
        dialog.dismiss();
        PhoneUtils.call(activity.appContext, "400-000-0000"); // 客服电话
    }
}
