/*
 * Dispatches throttled clicks on the withdraw screen: commit, the bind-bank-card link, the charges
 * explanation, and the title bar's right-hand text.
 */
package com.telnovan.financing.ui.asset;

import android.content.Intent;
import android.view.View;

import com.telnovan.financing.R;
import com.garsara.widget.ThrottledClickListener;

/**
 * 点击事件监听器
 */
class WithdrawClickListener extends ThrottledClickListener {
    final WithdrawActivity activity;

    WithdrawClickListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void performClick(View v) {
        switch (v.getId()) {
            case R.id.withdraw_commit:
                activity.onCommitClicked(v);
                break;
            case R.id.withdraw_bankcard_bind:
                activity.openActivity(BankCardActivity.class);
                break;
            case R.id.withdraw_charges:
                activity.showChargesDialog();
                break;
            default:
                // The title bar's right text has no id case of its own, so the default branch
                // matches it by identity.
                if (v == activity.getTitleBar().getRightSettingText()) {
                    // 查看交易记录
                    if (!activity.checkLogin()) {
                        // Reached only when checkLogin returns false. It then opens trade records
                        // with the withdraw tab preselected.
                        Intent intent = new Intent(activity.appContext, TradeRecordActivity.class);
                        intent.putExtra(TradeRecordActivity.EXTRA_CURRENT_MENU, TradeRecordActivity.TAB_WITHDRAW);
                        activity.startActivity(intent);
                    }
                }
        }
    }

}
