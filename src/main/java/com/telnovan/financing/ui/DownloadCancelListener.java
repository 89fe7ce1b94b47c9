/*
 * When the dialog it is attached to is canceled, shows a short toast saying the download task
 * moved to the background, then continues to the main screen.
 */
package com.telnovan.financing.ui;

import android.content.DialogInterface;

import com.garsara.util.ToastUtils;

class DownloadCancelListener implements DialogInterface.OnCancelListener{
    final SplashActivity activity;

    DownloadCancelListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        ToastUtils.showShortToast(activity.context, "下载任务已切到后台");
        activity.goToMain();
    }
}
