package com.telnovan.financing.ui.asset;

import android.view.View;

import com.telnovan.financing.R;
import com.garsara.widget.ThrottledClickListener;

/**
 * 控件点击监听
 */
class TradeDetailsClickListener extends ThrottledClickListener
{
	final TradeDetailsActivity activity;

	TradeDetailsClickListener(TradeDetailsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void performClick(View v)
	{
		int id = v.getId();
		// Fixed resource ids are matched as cases. The title bar layout and the footer view
		// are compared at runtime in default.
		switch (id)
		{
		// Both the shade view and the title bar layout toggle the trade type filter.
		case R.id.trade_details_tradeTypeShadeView:      // 交易类型 遮罩层
			activity.toggleFilterMenu();
			break;
		case R.id.trade_details_tradeTypeFilterZ:      // 交易类型 Z
			activity.selectTradeType("Z");
			break;
		case R.id.trade_details_tradeTypeFilterA:      // 交易类型 A
			activity.selectTradeType("A");
			break;
		case R.id.trade_details_tradeTypeFilterB:      // 交易类型 B
			activity.selectTradeType("B");
			break;
		case R.id.trade_details_tradeTypeFilterC:      // 交易类型 C
			activity.selectTradeType("C");
			break;
		default:
			if (id == activity.getTitleBar().getTitleLayout().getId()) {
				activity.toggleFilterMenu();
			} else if (v == activity.footerView) {
				activity.loadTradeDetails(false);
			}
			break;
		}
	}
}
