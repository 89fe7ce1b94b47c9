/*
 * Handles the bound-bank-card query for BankCardActivity. Each server reply first ends the
 * pull-to-refresh, then records in UserStore whether a card is bound.
 */
package com.telnovan.financing.ui.asset;

import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.ui.gesture.UserStore;

import org.json.JSONObject;

/**
 * 获取绑定银行卡信息回调类
 */
class BankCardInfoCallback extends BaseActivity.ResultCallback {
    final BankCardActivity activity;

    BankCardInfoCallback(BankCardActivity activity, BaseActivity context, boolean showLoading,
            boolean showToast) {
        context.super(showLoading, showToast);
        this.activity = activity;
    }

    @Override
    public void onReturnResult(JSONObject obj, int code, String msg) {
        super.onReturnResult(obj, code, msg);
        activity.refreshScrollView.onRefreshComplete();
        activity.showMessage("code = " + code);
        // Code 0 means a card is bound and its data is parsed. Code 1 clears the bound flag and
        // leaves the screen alone. Any other code only shows the server message.
        if (code == 0) {
            UserStore.setBindBankCard(true);
            activity.parseData(obj);
        } else if (code == 1) {
            UserStore.setBindBankCard(false);
        } else {
            activity.showToast(msg);
        }
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        activity.refreshScrollView.onRefreshComplete();
        activity.showToast(msg);
    }

}
