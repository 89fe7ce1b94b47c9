/*
 * A throttled click on the record list's load-more footer, which calls loadPage(false) to append
 * the next page without resetting the page counter.
 */
package com.telnovan.financing.ui.product;

import android.view.View;

import com.garsara.widget.ThrottledClickListener;

class LoadMoreClickListener extends ThrottledClickListener {
	
	final ProductInvestRecordActivity activity;
	LoadMoreClickListener(ProductInvestRecordActivity ac) {
		activity = ac;
	}

	@Override
	public void performClick(View view) {
		activity.loadPage(false);
	}
}
