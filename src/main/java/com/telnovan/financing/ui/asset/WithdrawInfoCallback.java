/*
 * Handles the withdraw-info request for WithdrawActivity. Code 0 goes to parseWithdrawInfo and
 * other codes show their message. A network error ends the refresh and shows a toast.
 */
package com.telnovan.financing.ui.asset;

import com.telnovan.financing.ui.BaseActivity;

import org.json.JSONObject;

/**
 * 获取提现信息接口响应回调
 */
class WithdrawInfoCallback extends BaseActivity.ResultCallback {
    final WithdrawActivity activity;

    WithdrawInfoCallback(WithdrawActivity activity, BaseActivity context, boolean showLoading,
            boolean showToast) {
        context.super(showLoading, showToast);
        this.activity = activity;
    }

    @Override
    public void onReturnResult(JSONObject obj, int code, String msg) {
        super.onReturnResult(obj, code, msg);
        activity.scrollView.onRefreshComplete();
        // Commit is re-enabled on every server reply, whatever the code.
        activity.commitButton.setEnabled(true);
        activity.showMessage("code = " + code);
        if (code == 0) {
            activity.parseWithdrawInfo(obj);
        } else {
            activity.showToast(msg);
        }
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        activity.scrollView.onRefreshComplete();
        activity.showToast(msg);
    }

}
