/*
 * Turns a pull-to-refresh on the booking screen's scroll view into a new join-count request for
 * the product the activity currently holds.
 */
package com.telnovan.financing.ui.product;

import com.garsara.view.RefreshScrollView;

class BookingRefreshListener implements RefreshScrollView.OnRefreshListener {
	
	final ProductBookingActivity activity;
	
	BookingRefreshListener(ProductBookingActivity ac) {
		activity = ac;
	}
	
	@Override
	public void onRefresh(RefreshScrollView scrollView) {
		activity.requestJoinCount(activity.product.productCode);
	}
}
