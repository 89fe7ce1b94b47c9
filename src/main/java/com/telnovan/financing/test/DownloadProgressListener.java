/*
 * Drives a progress dialog from download callbacks. onDigest creates the dialog and stores it in
 * the helper's shared progressDialog field. onProgress sets its maximum, onSpeedUpdate moves the
 * bar and shows the speed, and the finish callbacks change the title. Each later callback checks
 * for null, so it does nothing before a dialog exists.
 */
package com.telnovan.financing.test;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.telnovan.financing.util.FileUtils;
import com.garsara.net.RequestHandler;

import java.io.File;

class DownloadProgressListener extends RequestHandler {
    final DownloadHelper owner;

    DownloadProgressListener(final DownloadHelper owner, final Context context) {
        super();
        this.owner = owner;
        this.context = context;
    }

    private final Context context;
    @Override
    public void onDigest(String digest) {
        // Dismisses a dialog from an earlier download before replacing it.
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
        }
        owner.progressDialog = new ProgressDialog(context);
        owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);// 进度条样式
        owner.progressDialog.setTitle("正在下载...");
        // The maximum stays 0 until onProgress supplies the content length.
        owner.progressDialog.setMax(0);
        owner.progressDialog.setCancelable(true);//可以按返回键取消
        // Both the negative button and back-key cancellation set this listener's canceled flag.
        owner.progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消下载", new DownloadCancelClickListener(this));
        owner.progressDialog.setOnCancelListener(new DownloadCancelListener(this));
        owner.progressDialog.show();
    }

    @Override
    public void onProgress(int contentLength) {
        super.onProgress(contentLength);
        if (owner.progressDialog != null) {
            owner.progressDialog.setMax(contentLength);
        }
    }

    @Override
    public void onSpeedUpdate(long progress, long speed) {
        if (owner.progressDialog != null) {
            // Progress is cast to int, so the bar assumes sizes below 2 GB.
            owner.progressDialog.setProgress((int) progress);
            owner.progressDialog.setTitle("正在下载..." + FileUtils.formatFileSize(speed, 0) + "/s");
            owner.progressDialog.setSecondaryProgress((int) speed);
        }
    }

    @Override
    public void onFileReceived(File file) {
        if (owner.progressDialog != null) {
            owner.progressDialog.setTitle("下载成功！");
        }
    }

    @Override
    public void onStart() {
        if (owner.progressDialog != null) {
            owner.progressDialog.setTitle("下载取消！");
        }
    }

    @Override
    public void onError(String error) {
        if (owner.progressDialog != null) {
            owner.progressDialog.setTitle("下载失败！");
        }
    }
}
