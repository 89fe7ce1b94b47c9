/*
 * Dialog button handler that dismisses the dialog and re-enables the booking commit button, so the
 * booking can be submitted again.
 */
package com.telnovan.financing.ui.product;

import android.view.View;

import com.garsara.dialog.CallDialog;

class BookingResumeDialogListener implements CallDialog.ButtonClickListener {
    final ProductBookingActivity bookingActivity;

    BookingResumeDialogListener(ProductBookingActivity activity) {

        this.bookingActivity = activity;
    }

    @Override
    public void onClick(View v, CallDialog dialog) {
        dialog.dismiss();
        bookingActivity.commitButton.setEnabled(true);
    }
}
