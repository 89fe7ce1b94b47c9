/*
 * Re-requests the bound bank-card info whenever the bank-card screen is pulled down.
 * BankCardInfoCallback ends the refresh animation afterwards.
 */
package com.telnovan.financing.ui.asset;

import com.garsara.view.RefreshScrollView;

/**
 * 下拉刷新界面
 */
class BankCardRefreshListener implements RefreshScrollView.OnRefreshListener {
    final BankCardActivity activity;

    BankCardRefreshListener(BankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshScrollView scrollView) {
        activity.requestBankCardInfo();
    }
}
