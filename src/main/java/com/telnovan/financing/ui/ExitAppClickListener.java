/*
 * Dialog button for the main screen that cancels the dialog, rather than dismissing it, and then
 * exits the app through App.exitApp.
 */
package com.telnovan.financing.ui;

import android.view.View;

import com.telnovan.financing.App;
import com.garsara.dialog.CallDialog;

class ExitAppClickListener implements CallDialog.ButtonClickListener {

    final MainActivity activity;

    ExitAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, CallDialog dialog) {
        dialog.cancel();
        App.exitApp(activity);
    }
}
