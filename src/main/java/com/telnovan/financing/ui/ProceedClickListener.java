/*
 * Splash dialog button. After closing the dialog, production builds (AppConfig.IS_PRODUCTION) exit
 * the app and other builds go on to the main screen.
 */
package com.telnovan.financing.ui;

import android.view.View;

import com.telnovan.financing.App;
import com.telnovan.financing.AppConfig;
import com.garsara.dialog.CallDialog;

class ProceedClickListener implements CallDialog.ButtonClickListener{
    final SplashActivity activity;

    ProceedClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, CallDialog dialog) {
        dialog.dismiss();
        if (AppConfig.IS_PRODUCTION) {
            App.exitApp(activity.context);
        } else {
            activity.goToMain();
        }
    }
}
