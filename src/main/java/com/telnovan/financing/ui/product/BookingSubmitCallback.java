/*
 * Handles the response to a booking submission. Code 0 goes to onBookingSuccess, any other code
 * shows the returned message as a toast, and a transport error re-enables the commit button and
 * toasts the error.
 */
package com.telnovan.financing.ui.product;

import org.json.JSONObject;

import com.telnovan.financing.ui.BaseActivity;

class BookingSubmitCallback extends BaseActivity.ResultCallback {
    final ProductBookingActivity bookingActivity;

    BookingSubmitCallback(ProductBookingActivity activity, BaseActivity baseActivity, boolean showDialog, boolean closeOnFinish) {
        baseActivity.super(showDialog, closeOnFinish);

        this.bookingActivity = activity;
    }

    @Override
    public void onReturnResult(JSONObject result, int code, String message) {
        super.onReturnResult(result, code, message);
        bookingActivity.showMessage("请求成功 CODE=" + code);
        if (code == 0) {
            bookingActivity.onBookingSuccess(result);
        } else {
            bookingActivity.showToast(message);
        }
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        // Only the error path touches the commit button in this class.
        bookingActivity.commitButton.setEnabled(true);
        bookingActivity.showToast(error);
    }
}
