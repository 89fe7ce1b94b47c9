/*
 * Routes throttled clicks on the bank-card screen. The unbound-card layout opens the bind screen
 * in add mode for a certified user and shows the real-name dialog otherwise. The update button
 * acts on the card's status.
 */
package com.telnovan.financing.ui.asset;

import android.view.View;

import com.telnovan.financing.R;
import com.telnovan.financing.ui.gesture.UserStore;
import com.garsara.widget.ThrottledClickListener;

/**
 * 点击事件监听器
 */
class BankCardClickListener extends ThrottledClickListener {
    final BankCardActivity activity;

    BankCardClickListener(BankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void performClick(View v) {
        switch (v.getId()) {
            case R.id.bindbankcard_unbound_layout: // 绑定银行卡
                if (UserStore.isCertified()) {
                    activity.toBindActivity(BankCardBindActivity.EditType.TYPE_ADD);
                } else {
                    activity.showRealNameDialog(false);
                }
                break;
            case R.id.bankcard_update: // 更新银行卡
                // Status "3" opens the customer-service call dialog and "4" opens the bind screen
                // in edit mode. Any other status does nothing. bankCardInfo is read directly, so
                // it is assumed to be set already.
                if ("3".equals(activity.bankCardInfo.cardStatus)) {
                    activity.showCallDialog();
                } else if ("4".equals(activity.bankCardInfo.cardStatus)) {
                    activity.toBindActivity(BankCardBindActivity.EditType.TYPE_EDIT);
                }
                break;
            default:
                break;
        }
    }
}
