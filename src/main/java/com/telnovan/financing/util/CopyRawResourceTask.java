/*
 * Writes a raw resource to directory/fileName on a background thread. The file is skipped if it
 * already holds data.
 */
package com.telnovan.financing.util;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.InputStream;

class CopyRawResourceTask extends AsyncTask<Void, Void, Void> {
    private final Context context;
    private final int rawResId;
    private final File directory;
    private final String fileName;

    CopyRawResourceTask(final File directory, final String fileName, final Context context, final int rawResId) {
        super();
        this.directory = directory;
        this.fileName = fileName;
        this.context = context;
        this.rawResId = rawResId;
    }

    @Override
    protected Void doInBackground(Void... params) {
        final File target = new File(directory, fileName);
        // an existing, non-empty file is kept
        if (target.isFile() && target.length() > 0) {
            return null;
        }
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().openRawResource(rawResId);
            if (inputStream != null) {
                FileUtils.saveStreamToFile(inputStream, target);
            }
        } catch (Exception e) {
            // Errors are only logged, and the task still returns normally.
            e.printStackTrace();
        } finally {
            // Runs even when opening or saving fails, so a stream that was opened is always
            // closed.
            FileUtils.closeStreams(inputStream);
        }
        return null;
    }
}
