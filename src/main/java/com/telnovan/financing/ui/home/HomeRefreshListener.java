/*
 * Pull-to-refresh re-requests only the home info; HomeInfoCallback ends the refresh state when the
 * reply or error arrives.
 */
package com.telnovan.financing.ui.home;

import com.garsara.view.RefreshScrollView;

class HomeRefreshListener implements RefreshScrollView.OnRefreshListener {

    final HomeActivity activity;

    HomeRefreshListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshScrollView view) {
        activity.requestHomeInfo();
    }
}
