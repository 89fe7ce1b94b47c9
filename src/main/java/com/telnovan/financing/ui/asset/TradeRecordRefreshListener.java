/*
 * Reloads the current trade-record tab from its first page when the user pulls from the top or a
 * manual refresh starts.
 */
package com.telnovan.financing.ui.asset;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新监听器
 */
class TradeRecordRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final TradeRecordActivity activity;

    TradeRecordRefreshListener(TradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Any other mode, such as pulling from the end, matches no case and starts no request.
        // Paging goes through TradeRecordLoadClickListener.
        switch (refreshView.getCurrentMode()) {
            case PULL_FROM_START:
            case MANUAL_REFRESH_ONLY:
                activity.loadPage(true);
                break;
        }
    }
}
