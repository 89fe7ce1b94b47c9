/*
 * Dialog button handler for the booking screen: it dismisses the dialog and then finishes the
 * booking activity, which closes that screen.
 */
package com.telnovan.financing.ui.product;

import android.view.View;

import com.garsara.dialog.CallDialog;

class BookingCloseDialogListener implements CallDialog.ButtonClickListener {
    final ProductBookingActivity bookingActivity;

    BookingCloseDialogListener(ProductBookingActivity activity) {
        this.bookingActivity = activity;
    }

    @Override
    public void onClick(View v, CallDialog dialog) {
        dialog.dismiss();
        bookingActivity.finish();
    }
}
