/*
 * Handles the response to an investment request. Codes 0 and -1 replace the server message with
 * fixed success and failure texts. Code 1 opens the recharge dialog with the message, and every
 * other code, including 0, goes to showInvestError along with the amount.
 */
package com.telnovan.financing.ui.product;

import org.json.JSONObject;

import com.telnovan.financing.ui.BaseActivity;

class InvestResultCallback extends BaseActivity.ResultCallback {
    final ProductInvestActivity investActivity;
    private final double amount;

    InvestResultCallback(ProductInvestActivity activity, BaseActivity baseActivity, boolean showDialog, boolean closeOnFinish,
                                double amount) {
        baseActivity.super(showDialog, closeOnFinish);
        this.investActivity = activity;
        this.amount = amount;
    }

    @Override
    public void onReturnResult(JSONObject result, int code, String message) {
        super.onReturnResult(result, code, message);
        investActivity.showMessage("请求成功 CODE=" + code);
        if (code == 0) {
            // Example: code 0 sets the message to "投资成功"; because 0 is not 1, the call becomes
            // showInvestError(0, "投资成功", amount).
            message = "投资成功";
        } else if (code == -1) {
            message = "投资失败";
        }
        // This is a separate if, so the rewritten messages for codes 0 and -1 still reach
        // showInvestError, while code 1 keeps the server's message.
        if (code == 1) {
            investActivity.showRechargeDialog(message);
        } else {
            investActivity.showInvestError(code, message, amount);
        }
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        investActivity.showToast(error);
    }
}
