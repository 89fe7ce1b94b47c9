/*
 * Starts an HTTP download into the app's download folder and reports progress through a
 * DownloadProgressListener. That listener stores its dialog in progressDialog here.
 */
package com.telnovan.financing.test;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.telnovan.financing.net.HttpHelper;
import com.telnovan.financing.util.FileUtils;

import java.io.File;

public class DownloadHelper {

    public static void main(String[] args) {
    }

    /**
     * Shared with DownloadProgressListener, which creates, replaces and updates it.
     */
    ProgressDialog progressDialog;

    public void downloadApk(Context context) {
        String url = "http://app.example/mobile/CRM.apk";
        downloadFile(context, url);
    }

    public void downloadFile(Context context, String url) {
        String fileName = "";
        if (url != null) {
            // The substring keeps the leading slash, so "a/b.apk" yields "/b.apk".
            fileName = url.substring(url.lastIndexOf("/"));
        }
        if (!TextUtils.isEmpty(fileName)) {
            context.getExternalFilesDir(fileName);
            HttpHelper.download(url, new File(FileUtils.getAppDir(), "/download" + File.separator + fileName), new DownloadProgressListener(this,context));
        }

    }

}
