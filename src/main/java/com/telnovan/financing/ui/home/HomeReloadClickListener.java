/*
 * Retries the home info request when the helper's error view is clicked.
 */
package com.telnovan.financing.ui.home;

import android.view.View;

class HomeReloadClickListener implements View.OnClickListener {

    final HomeActivity activity;

    HomeReloadClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestHomeInfo();
    }
}
