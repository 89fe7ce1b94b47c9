/*
 * Any click on a view using this listener loads the investment list as a non-refresh request, with
 * fromRefresh set to false.
 */
package com.telnovan.financing.ui.asset;

import android.view.View;

import com.garsara.widget.ThrottledClickListener;

/**
 * 点击监听器
 */
class MineInvestClickListener extends ThrottledClickListener
{
	final MineInvestActivity activity;

	MineInvestClickListener(MineInvestActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void performClick(View v)
	{
		activity.loadInvestList(false);
	}
}
