/*
 * Throttled click listener that finishes the product details activity, so it acts as a back action
 * on which rapid repeat taps are throttled.
 */
package com.telnovan.financing.ui.product;

import android.view.View;

import com.garsara.widget.ThrottledClickListener;

class ProductDetailsBackListener extends ThrottledClickListener {
    final ProductDetailsActivity detailsActivity;

    ProductDetailsBackListener(ProductDetailsActivity activity) {

        this.detailsActivity = activity;
    }

    @Override
    public void performClick(View v) {
        detailsActivity.finish();
    }
}
