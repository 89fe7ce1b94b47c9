/*
 * Reloads the investment details whenever the scroll view is pulled to refresh, using the id held
 * in activity.investId.
 */
package com.telnovan.financing.ui.asset;

import com.garsara.view.RefreshScrollView;

/**
 * 投资详情页面下拉刷新回调
 */
class InvestDetailsRefreshListener implements RefreshScrollView.OnRefreshListener
{
	final InvestDetailsActivity activity;

	InvestDetailsRefreshListener(InvestDetailsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRefresh(RefreshScrollView view)
	{
		activity.loadInvestDetails(activity.investId);
	}
}
