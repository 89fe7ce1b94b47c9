/*
 * Marks a download as canceled when the dialog button using this listener is clicked.
 */
package com.telnovan.financing.test;

import android.content.DialogInterface;

class DownloadCancelClickListener implements DialogInterface.OnClickListener {
    final DownloadProgressListener owner;

    DownloadCancelClickListener(final DownloadProgressListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.setCanceled(true);
    }
}
