/*
 * Download button of the update flow. If no downloaded file is found for App.updateResponse, it
 * starts the download, and DownloadListener then reports progress. Otherwise it starts installing
 * the activity's downloadedFile.
 */
package com.telnovan.financing.ui;

import android.view.View;

import com.telnovan.financing.App;
import com.umeng.update.UmengUpdateAgent;
import com.garsara.dialog.CallDialog;

import java.io.File;

class DownloadClickListener implements CallDialog.ButtonClickListener{
    final SplashActivity activity;

    DownloadClickListener(SplashActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view, CallDialog dialog) {
        dialog.dismiss();
        File apkFile = UmengUpdateAgent.downloadedFile(activity.context, App.updateResponse);
        if (apkFile == null) {
            UmengUpdateAgent.startDownload(activity.context, App.updateResponse);
        } else {
            UmengUpdateAgent.startInstall(activity.context, activity.downloadedFile);
        }
    }
}
