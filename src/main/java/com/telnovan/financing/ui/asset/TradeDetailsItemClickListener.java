/*
 * Opens TradeDetailsMoreActivity for a tapped trade row, passing that row's TradeDetailsInfo as
 * JSON under "trade_details_info".
 */
package com.telnovan.financing.ui.asset;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.telnovan.financing.bean.TradeDetailsInfo;
import com.telnovan.financing.bean.TreadeTypePageInfo;
import com.garsara.widget.ThrottledItemClickListener;

/**
 * listView 的条目点击回调 --进入详情
 */
class TradeDetailsItemClickListener extends ThrottledItemClickListener
{
	final TradeDetailsActivity activity;

	TradeDetailsItemClickListener(TradeDetailsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void performItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Items come from the page info of the currently selected trade type.
		TreadeTypePageInfo dataInfo = activity.typePages.get(activity.tradeType);
		// Positions run one ahead of list indexes, so position 1 reads element 0 of the selected
		// type's list.
		TradeDetailsInfo detailsInfo = dataInfo.getList().get(position - 1);
		// A null entry opens nothing.
		if (detailsInfo != null) {
			Intent in = new Intent(activity.appContext, TradeDetailsMoreActivity.class);
			in.putExtra("trade_details_info", new Gson().toJson(detailsInfo));
			activity.startActivity(in);
		}
	}
}
