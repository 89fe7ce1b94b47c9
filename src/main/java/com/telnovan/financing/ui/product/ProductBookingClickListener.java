/*
 * Throttled click dispatcher for the booking screen. The details and record entries open other
 * screens once product data exists, and the amount entry opens an amount dialog. Commit is
 * delegated to submitBooking, and the title bar's right text triggers sharing when a share
 * controller is set.
 */
package com.telnovan.financing.ui.product;

import android.content.Intent;
import android.view.View;

import com.telnovan.financing.R;
import com.garsara.widget.ThrottledClickListener;

class ProductBookingClickListener extends ThrottledClickListener {
    final ProductBookingActivity bookingActivity;

    ProductBookingClickListener(ProductBookingActivity activity) {

        this.bookingActivity = activity;
    }

    @Override
    public void performClick(View v) {
        switch (v.getId()) {
            case R.id.booking_product_details: {// 查看产品详情
                if (bookingActivity.product != null) {
                    Intent intent = new Intent(bookingActivity.appContext, ProductDetailsActivity.class);
                    // The product is serialized with Gson just as on the invest screen, but the
                    // details screen is told to use TYPE_IRREGULAR.
                    String params = new com.google.gson.Gson().toJson(bookingActivity.product);
                    intent.putExtra(ProductDetailsActivity.EXTRA_PRODUCT_PARAMS, params);
                    intent.putExtra(ProductDetailsActivity.EXTRA_PRODUCT_TYPE,
                            ProductDetailsActivity.TYPE_IRREGULAR);
                    bookingActivity.startActivity(intent);
                }
                break;
            }
            case R.id.booking_record: { // 查看预约记录
                if (bookingActivity.product != null) {
                    Intent intent = new Intent(bookingActivity.appContext, ProductInvestRecordActivity.class);
                    // productCode is sent under the "productNum" key, the same key the invest
                    // screen fills from its productNum.
                    intent.putExtra("productNum", bookingActivity.product.productCode);
                    bookingActivity.startActivity(intent);
                }
                break;
            }
            case R.id.booking_money: // 点击金额
                bookingActivity.showAmountDialog();
                break;
            case R.id.booking_commit:
                bookingActivity.submitBooking(v);
                break;
            default:
                // This compares the exact view object rather than its id.
                if (v == bookingActivity.getTitleBar().getRightSettingText()) {
                    if (bookingActivity.shareController != null) {
                        bookingActivity.shareController.share();
                    }
                }
                break;
        }
    }
}
