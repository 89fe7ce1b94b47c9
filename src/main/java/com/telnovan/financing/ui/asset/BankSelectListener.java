/*
 * Applies a bank chosen in the picker of BankCardBindActivity. It writes the name to the bank
 * field and closes the picker dialog.
 */
package com.telnovan.financing.ui.asset;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选择银行监听器
 */
class BankSelectListener implements android.widget.AdapterView.OnItemClickListener {
    final BankCardBindActivity activity;

    BankSelectListener(BankCardBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showMessage("position = " + position);
        // position indexes bankNames, so the list items must be in the same order as that list.
        String bankName = activity.bankNames.get(position);
        activity.showMessage("选择的银行：" + bankName);
        activity.bankNameView.setText(bankName);
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }
    }
}
