/*
 * Dialog button listener for the bank-card binding screen: it dismisses the dialog, then opens
 * LoginActivity through the activity's openActivity helper.
 */
package com.telnovan.financing.ui.asset;

import android.view.View;

import com.telnovan.financing.ui.user.LoginActivity;
import com.garsara.dialog.CallDialog;

class BankCardBindLoginDialogListener implements CallDialog.OnButtonClickListener {

    BankCardBindLoginDialogListener(BankCardBindActivity act) {
        this.activity = act;
    }

    final BankCardBindActivity activity;

    @Override
    public void onClick(View v, CallDialog dialog) {
        dialog.dismiss();
        activity.openActivity(LoginActivity.class);
    }

}
