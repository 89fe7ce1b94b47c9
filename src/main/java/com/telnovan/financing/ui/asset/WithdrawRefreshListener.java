/*
 * Re-fetches withdraw info when the withdraw screen is pulled down. WithdrawInfoCallback ends the
 * refresh animation when the reply or error arrives.
 */
package com.telnovan.financing.ui.asset;

import com.garsara.view.RefreshScrollView;

/**
 * 下拉刷新监听器
 */
class WithdrawRefreshListener implements RefreshScrollView.OnRefreshListener {
    final WithdrawActivity activity;

    WithdrawRefreshListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshScrollView refreshScrollView) {
        activity.fetchWithdrawInfo();
    }

}
