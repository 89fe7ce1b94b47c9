/*
 * Handles the reply to a coupon-redemption request. Code 0 removes the coupon from the visible
 * page's list, refreshes the adapter and shows a reward dialog. Code 5 opens the real-name dialog,
 * and any other code toasts the message. The row view disabled before the request is re-enabled
 * after every reply or error.
 */
package com.telnovan.financing.ui.asset;

import android.view.View;

import com.telnovan.financing.bean.Coupon;
import com.telnovan.financing.ui.BaseActivity;
import com.garsara.util.MoneyUtils;

import org.json.JSONObject;

class CouponUseCallback extends BaseActivity.ResultCallback {

    CouponUseCallback(CouponActivity _activity_, BaseActivity context, boolean ongoing, boolean showDialog, int pos, Coupon bean, View v) {
        context.super(ongoing, showDialog);
        this.activity = _activity_;
        this.position = pos;
        this.coupon = bean;
        this.view = v;
    }

    final CouponActivity activity;
    private final int position;
    private final Coupon coupon;
    private final View view;

    @Override
    public void onReturnResult(JSONObject jsonText, int code, String msg) {
        super.onReturnResult(jsonText, code, msg);
        activity.showMessage("请求成功 CODE=" + code);
        if (code == 0) {
            // Uses the pager's current item when the reply arrives, so position must still index
            // that page's list.
            int item = CouponActivity.pager.getCurrentItem();
            activity.pages.get(item).getList().remove(position);
            activity.pages.get(item).getAdapter().setData(activity.pages.get(item).getList());
            // 现金券兑换现金
            activity.showRewardDialog(String.format("¥%s", MoneyUtils.format(coupon.couponLimit)));

        } else if (code == 5) {
            activity.showRealNameDialog(false);
        } else {
            activity.showToast(msg);
        }
        view.setEnabled(true);
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        view.setEnabled(true);
        activity.showToast(msg);
    }
}
