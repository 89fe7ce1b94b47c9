/*
 * Tracks the update download. Start marks the activity as downloading and shows the progress
 * dialog, and each update sets the dialog's progress. The end clears the flag and closes the
 * dialog, and on success installs the file found for App.updateResponse.
 */
package com.telnovan.financing.ui;

import com.telnovan.financing.App;
import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;

class DownloadListener implements UmengDownloadListener{
    final SplashActivity activity;

    DownloadListener(SplashActivity activity) {
        this.activity = activity;
    }
    /**
     * 下载开始
     */
    @Override
    public void OnDownloadStart() {
        activity.downloading = true;
        activity.showDownloadProgress(App.updateResponse);
    }

    /**
     * 下载进度更新
     */
    @Override
    public void OnDownloadUpdate(int progress) {
        int percent = 0;
        try {
            // Example: target_size "2050" with progress 50 gives integer division 2050/100 = 20,
            // times 50 = 1000. A non-numeric size leaves percent at 0.
            percent = Integer.parseInt(App.updateResponse.target_size) / 100 * progress;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        activity.progressDialog.setProgress(percent);
    }

    /**
     * 下载结束
     */
    @Override
    public void OnDownloadEnd(int result, String file) {
        activity.downloading = false;
        activity.progressDialog.dismiss();
        // Result codes other than 1 only close the dialog.
        switch (result) {
            case 1: // 下载成功
                File apkFile = null;
                if (App.updateResponse != null) {
                    apkFile = UmengUpdateAgent.downloadedFile(activity.context, App.updateResponse);
                }
                if (apkFile != null) {
                    UmengUpdateAgent.startInstall(activity.context, apkFile);
                }
                break;
        }

    }}
