/*
 * Dialog button handler that holds prepared booking request parameters. When pressed, it dismisses
 * the dialog and passes those parameters to the booking activity's requestBooking.
 */
package com.telnovan.financing.ui.product;

import android.view.View;

import com.garsara.dialog.CallDialog;
import com.garsara.http.RequestParams;

class BookingConfirmDialogListener implements CallDialog.ButtonClickListener {
    final ProductBookingActivity bookingActivity;
    /**
     * Fixed at construction, so the same parameters object goes to requestBooking on each click.
     */
    private final RequestParams bookingInfo;

    BookingConfirmDialogListener(ProductBookingActivity activity,
                                        RequestParams bookingInfo) {
        this.bookingActivity = activity;
        this.bookingInfo = bookingInfo;
    }

    @Override
    public void onClick(View v, CallDialog dialog) {
        dialog.dismiss();
        bookingActivity.requestBooking(bookingInfo);
    }
}
