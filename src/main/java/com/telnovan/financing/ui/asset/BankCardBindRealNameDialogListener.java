/*
 * Dialog button listener that dismisses its dialog and then sends the user to RealNameAuthActivity
 * through the owning BankCardBindActivity's openActivity helper.
 */
package com.telnovan.financing.ui.asset;

import android.view.View;

import com.telnovan.financing.ui.user.RealNameAuthActivity;
import com.garsara.dialog.CallDialog;

class BankCardBindRealNameDialogListener implements CallDialog.OnButtonClickListener {

    BankCardBindRealNameDialogListener(BankCardBindActivity act) {
        this.activity = act;
    }

    final BankCardBindActivity activity;

    @Override
    public void onClick(View v, CallDialog dialog) {
        dialog.dismiss();
        activity.openActivity(RealNameAuthActivity.class);
    }

}
