/*
 * Handles the server reply to a bank-card binding submission. Every outcome re-enables the
 * activity's commit button. Code 0 marks the user as card-bound in UserStore and shows the success
 * dialog; any other code replaces the current alert with a message dialog; a request error shows a
 * toast.
 */
package com.telnovan.financing.ui.asset;

import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.ui.gesture.UserStore;
import com.garsara.dialog.CallDialog;

import org.json.JSONObject;

class BankCardBindSubmitCallback extends BaseActivity.ResultCallback {

    BankCardBindSubmitCallback(BankCardBindActivity act, BaseActivity context, boolean ongoing, boolean showDialog) {
        // ResultCallback is an inner class of BaseActivity, so its constructor needs an enclosing
        // instance, which context supplies here.
        context.super(ongoing, showDialog);
        this.activity = act;
    }
    final BankCardBindActivity activity;

    @Override
    public void onReturnResult(JSONObject data, int code, String msg) {
        super.onReturnResult(data, code, msg);
        activity.commitButton.setEnabled(true);
        activity.showMessage("code = " + code);
        if (code == 0) {
            UserStore.setBindBankCard(true);
            activity.showSuccessDialog(code, msg);

        } else {
            // Clears any existing alert before a new dialog is stored in activity.dialog, so only
            // one is tracked.
            activity.dismissAlert();
            activity.dialog = new CallDialog(activity.appContext);
            activity.dialog.setMessage(msg);
            activity.dialog.setPositiveButton("确定", null);
            activity.dialog.show();
        }

    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        activity.showToast(msg);
        activity.commitButton.setEnabled(true);
    }

}
