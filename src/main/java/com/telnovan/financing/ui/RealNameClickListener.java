/*
 * Button of the dialog from BaseActivity.showRealNameDialog. It closes the dialog and opens
 * RealNameAuthActivity.
 */
package com.telnovan.financing.ui;

import android.view.View;

import com.telnovan.financing.ui.user.RealNameAuthActivity;
import com.garsara.dialog.CallDialog;

class RealNameClickListener implements CallDialog.ButtonClickListener {

    final BaseActivity activity;

    RealNameClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, CallDialog dialog) {
        dialog.dismiss();
        activity.openActivity(RealNameAuthActivity.class);
    }
}
