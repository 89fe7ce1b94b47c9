/*
 * Splash dialog button that closes the dialog and then starts the activity's update check.
 */
package com.telnovan.financing.ui;

import android.view.View;

import com.garsara.dialog.CallDialog;

class ContinueClickListener implements CallDialog.ButtonClickListener{
    final SplashActivity activity;

    ContinueClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, CallDialog dialog) {
        dialog.dismiss();
        activity.startUpdateCheck();
    }
}
