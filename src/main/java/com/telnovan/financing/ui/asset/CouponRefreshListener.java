/*
 * Maps the pull direction of a coupon list to CouponActivity.loadPage. Pulling from the start or a
 * manual refresh calls it with true, pulling from the end calls it with false, and any other mode
 * does nothing.
 */
package com.telnovan.financing.ui.asset;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CouponRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    CouponRefreshListener(CouponActivity _activity_) {
        this.activity = _activity_;
    }

    final CouponActivity activity;

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        switch (refreshView.getCurrentMode()) {
            case PULL_FROM_START:
            case MANUAL_REFRESH_ONLY:
                activity.loadPage(true);
                break;
            case PULL_FROM_END:
                activity.loadPage(false);
                break;
        }
    }
}
