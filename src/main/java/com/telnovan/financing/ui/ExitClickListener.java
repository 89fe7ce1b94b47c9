/*
 * Exit button of BaseActivity's relogin dialog. It closes the dialog, finishes the activity, then
 * asks App to exit using the activity's context.
 */
package com.telnovan.financing.ui;

import android.view.View;

import com.telnovan.financing.App;
import com.garsara.dialog.CallDialog;

class ExitClickListener implements CallDialog.ButtonClickListener {

    final BaseActivity activity;

    ExitClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, CallDialog dialog) {
        dialog.dismiss();
        activity.finish();
        App.exitApp(activity.getContext());
    }
}
