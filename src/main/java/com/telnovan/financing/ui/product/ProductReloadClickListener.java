/*
 * A throttled click handler that reloads the product activity's data from the start through
 * loadPage(true).
 */
package com.telnovan.financing.ui.product;

import android.view.View;

import com.garsara.widget.ThrottledClickListener;

class ProductReloadClickListener extends ThrottledClickListener {
	
	final ProductActivity activity;
	
	ProductReloadClickListener(ProductActivity ac) {
		activity = ac;
	}
	
	@Override
	public void performClick(View view) {
		 activity.loadPage(true);
	}
}
