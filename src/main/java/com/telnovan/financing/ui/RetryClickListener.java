/*
 * Click handler for the helper's error view, set in initHelpers, which reruns the activity's
 * loadData.
 */
package com.telnovan.financing.ui;

import android.view.View;

class RetryClickListener implements View.OnClickListener{
    final BaseActivity activity;
    RetryClickListener(BaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.loadData();
    }
}
