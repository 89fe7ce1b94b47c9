/*
 * Copies the chosen preset amount from amountOptions into the booking screen's money field, then
 * closes the dropdown dialog if it is still showing.
 */
package com.telnovan.financing.ui.product;

import android.view.View;
import android.widget.AdapterView;

class ProductDropdownItemListener implements AdapterView.OnItemClickListener {
	final ProductBookingActivity activity;
	
	ProductDropdownItemListener(ProductBookingActivity ac) {
		activity = ac;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes amountOptions directly, so the dropdown must list the same items in the
		// same order.
		activity.moneyView.setText(activity.amountOptions.get(position));
		if (activity.dialog != null && activity.dialog.isShowing()) {
			activity.dialog.dismiss();
		}
	}
}
