/*
 * Confirm button of BaseActivity's login dialog. It closes the dialog and opens LoginActivity on
 * top of the current screen.
 */
package com.telnovan.financing.ui;

import android.view.View;

import com.telnovan.financing.ui.user.LoginActivity;
import com.garsara.dialog.CallDialog;

class LoginClickListener implements CallDialog.ButtonClickListener {

    final BaseActivity activity;

    LoginClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, CallDialog dialog) {
        dialog.dismiss();
        activity.openActivity(LoginActivity.class);
    }
}
