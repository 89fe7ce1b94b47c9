/*
 * Starts a refresh load of the investment list, with fromRefresh set to true, when the pull comes
 * from the top or is a manual refresh.
 */
package com.telnovan.financing.ui.asset;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MineInvestPullListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
	final MineInvestActivity activity;

	MineInvestPullListener(MineInvestActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView)
	{
		// Do work to refresh the list here.
		PullToRefreshBase.Mode currentMode = activity.listView.getCurrentMode();
		// Other modes, such as a pull from the end, do nothing here; further loads come through
		// the last-item listener instead.
		switch (currentMode)
		{
		case PULL_FROM_START:
		case MANUAL_REFRESH_ONLY:
			activity.loadInvestList(true);
			break;
		default:
			break;
		}
	}
}
