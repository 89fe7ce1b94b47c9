/*
 * Maps pull gestures on the record list to loads: a pull from the start or a manual refresh
 * reloads page 1, and a pull from the end appends the next page. The mode is read from the
 * activity's list, not from the callback's argument.
 */
package com.telnovan.financing.ui.product;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RecordRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final ProductInvestRecordActivity activity;
	
	RecordRefreshListener(ProductInvestRecordActivity ac) {
		activity = ac;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		switch (activity.listView.getCurrentMode()) {
			case PULL_FROM_START:
			case MANUAL_REFRESH_ONLY:
				activity.loadPage(true);
				break;
			case PULL_FROM_END:
				activity.loadPage(false);
				break;
			case BOTH:
			case DISABLED:
			default:
				break;
		}
	}
}
