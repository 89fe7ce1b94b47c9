/*
 * Relogin button from BaseActivity.showRelogin. It closes the dialog, has App restart into login
 * with the activity's context, then finishes the activity.
 */
package com.telnovan.financing.ui;

import android.view.View;

import com.telnovan.financing.App;
import com.garsara.dialog.CallDialog;

class ReloginClickListener implements CallDialog.ButtonClickListener {

    final BaseActivity activity;

    ReloginClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, CallDialog dialog) {
        dialog.dismiss();
        App.restartToLogin(activity.getContext());
        activity.finish();
    }
}
