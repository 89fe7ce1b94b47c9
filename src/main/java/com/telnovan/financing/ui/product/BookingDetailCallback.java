/*
 * Result callback for a booking-screen request. After the base handling runs, it stops the
 * pull-to-refresh. Code 0 passes the result to onJoinCountLoaded, and any other code shows the
 * returned message as a toast. Transport errors also stop the refresh and toast the error text.
 */
package com.telnovan.financing.ui.product;

import org.json.JSONObject;

import com.telnovan.financing.ui.BaseActivity;

class BookingDetailCallback extends BaseActivity.ResultCallback {
    final ProductBookingActivity bookingActivity;

    BookingDetailCallback(ProductBookingActivity activity, BaseActivity baseActivity, boolean showDialog, boolean closeOnFinish) {
        // The qualified superclass call ties this inner ResultCallback to the given BaseActivity
        // instance.
        baseActivity.super(showDialog, closeOnFinish);

        this.bookingActivity = activity;
    }

    @Override
    public void onReturnResult(JSONObject result, int code, String message) {
        super.onReturnResult(result, code, message);
        // The refresh is stopped on every response path and in onError, so the pull indicator
        // never stays active.
        bookingActivity.scrollView.onRefreshComplete();
        bookingActivity.showMessage("请求成功 CODE=" + code);
        // Only code 0 counts as success; for example, code 3 just toasts its message.
        if (code == 0) {
            bookingActivity.onJoinCountLoaded(result);
        } else {
            bookingActivity.showToast(message);
        }
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        bookingActivity.scrollView.onRefreshComplete();
        bookingActivity.showToast(error);
    }
}
