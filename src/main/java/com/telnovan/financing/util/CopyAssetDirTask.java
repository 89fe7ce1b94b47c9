/*
 * Copies an asset folder to targetDir in the background, keeping its relative path. Each listed
 * entry that opens as a file is copied with FileUtils.copyAssetToDir. Any other entry starts a new
 * asynchronous copy of itself, so subfolders are handled by separate tasks.
 */
package com.telnovan.financing.util;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;

class CopyAssetDirTask extends AsyncTask<Void, Void, Void> {

    private final String targetDir;
    private final String assetDir;
    private final boolean overwrite;
    private final Context context;

    CopyAssetDirTask(String targetDir, String assetDir, boolean overwrite, Context context) {
        super();
        this.targetDir = targetDir;
        this.assetDir = assetDir;
        this.overwrite = overwrite;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // Creates the destination folder first, so that an empty asset folder still exists on
            // disk.
            final File extDir = new File(targetDir + File.separator + assetDir);
            if (!extDir.exists()) {
                extDir.mkdirs();
            }
            final String[] fileNames = context.getAssets().list(assetDir);
            for (String fileName : fileNames) {
                // The asset path is relative to the asset root, e.g. "web" plus "css" gives
                // "web/css".
                final String assetName = assetDir + File.separator + fileName;
                try {
                    // opening fails for a directory, which is then handled recursively
                    context.getAssets().open(assetName).close();
                    FileUtils.copyAssetToDir(context, assetName, targetDir);
                } catch (Exception e) {
                    // Recursion runs as a new task with overwrite forced to true.
                    FileUtils.copyAssetDirAsync(context, assetName, targetDir, true);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
