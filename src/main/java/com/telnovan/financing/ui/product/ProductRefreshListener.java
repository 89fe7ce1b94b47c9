/*
 * Pull-to-refresh for the product lists: a pull from the top or a manual refresh reloads from the
 * first page through loadPage(true). Every other mode is ignored, so pulling from the end loads
 * nothing.
 */
package com.telnovan.financing.ui.product;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ProductRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	
	final ProductActivity activity;
	
	ProductRefreshListener(ProductActivity ac) {
		activity = ac;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		switch (refreshView.getCurrentMode()) {
		case PULL_FROM_START:
		case MANUAL_REFRESH_ONLY:
			activity.loadPage(true);
			break;
		case PULL_FROM_END:
		case BOTH:
		case DISABLED:
		default:
			break;
		}
	}
}
