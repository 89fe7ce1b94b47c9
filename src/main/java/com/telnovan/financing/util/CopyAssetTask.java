/*
 * Copies one asset to a file on a background thread through FileUtils.copyAssetIfMissing. All the
 * copying logic is in that method.
 */
package com.telnovan.financing.util;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;

class CopyAssetTask extends AsyncTask<Void, Void, Void> {

    private final Context context;
    private final String assetName;
    private final File targetFile;

    CopyAssetTask(final Context context, final String assetName, final File targetFile) {
        super();
        this.context = context;
        this.assetName = assetName;
        this.targetFile = targetFile;
    }

    @Override
    protected Void doInBackground(Void... params) {
        FileUtils.copyAssetIfMissing(context, assetName, targetFile);
        return null;
    }
}
