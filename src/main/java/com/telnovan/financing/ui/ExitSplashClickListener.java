/*
 * Splash dialog button that closes the dialog and finishes the splash activity, with no further
 * navigation.
 */
package com.telnovan.financing.ui;

import android.view.View;

import com.garsara.dialog.CallDialog;

class ExitSplashClickListener implements CallDialog.ButtonClickListener {
    final SplashActivity activity;

    ExitSplashClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, CallDialog dialog) {
        dialog.dismiss();
        activity.finish();
    }
}
