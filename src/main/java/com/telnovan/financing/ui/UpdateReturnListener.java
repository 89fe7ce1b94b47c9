/*
 * Receives the update-check result and stores the status in statusCode, which SplashTimerTask
 * polls. The response is kept in App.updateResponse only when an update exists.
 */
package com.telnovan.financing.ui;

import com.telnovan.financing.App;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

class UpdateReturnListener implements UmengUpdateListener{
    final SplashActivity activity;

    UpdateReturnListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        activity.statusCode = updateStatus;
        if (activity.statusCode == UpdateStatus.Yes) {
            App.updateResponse = updateInfo;
        }
    }
}
