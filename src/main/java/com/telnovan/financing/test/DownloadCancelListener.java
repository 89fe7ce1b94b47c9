/*
 * Marks a download as canceled when its dialog is dismissed, for example with the back key.
 */
package com.telnovan.financing.test;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnCancelListener {
    final DownloadProgressListener owner;

    DownloadCancelListener(final DownloadProgressListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.setCanceled(true);
    }
}
