/*
 * When the last list item becomes visible, loads trade details as a non-refresh request, with
 * fromRefresh set to false.
 */
package com.telnovan.financing.ui.asset;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 列表滑到最后一项时的回调
 */
class TradeDetailsRefreshListener implements PullToRefreshBase.OnLastItemVisibleListener
{
	final TradeDetailsActivity activity;

	TradeDetailsRefreshListener(TradeDetailsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible()
	{
		activity.loadTradeDetails(false);
	}
}
