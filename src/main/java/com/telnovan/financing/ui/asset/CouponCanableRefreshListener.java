/*
 * Pull-to-refresh listener for the coupon-selection list. Only pull-from-start and manual
 * refreshes call the activity's onRefresh; other modes, such as pulling from the end, do nothing.
 * The mode is read from activity.listView, not from refreshView.
 */
package com.telnovan.financing.ui.asset;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CouponCanableRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    CouponCanableRefreshListener(CouponCanableActivity _activity_) {
        this.activity = _activity_;
    }

    final CouponCanableActivity activity;

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        switch (activity.listView.getCurrentMode()) {
            case PULL_FROM_START:
            case MANUAL_REFRESH_ONLY:
                activity.onRefresh();
                break;
        }
    }
}
