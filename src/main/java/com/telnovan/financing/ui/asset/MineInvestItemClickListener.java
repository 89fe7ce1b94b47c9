/*
 * Opens InvestDetailsActivity for a tapped row of the investment list, passing that row's
 * InvestInfo as JSON under "investInfoJson".
 */
package com.telnovan.financing.ui.asset;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.telnovan.financing.bean.InvestInfo;
import com.garsara.widget.ThrottledItemClickListener;

class MineInvestItemClickListener extends ThrottledItemClickListener
{
	final MineInvestActivity activity;

	MineInvestItemClickListener(MineInvestActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void performItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// List positions run one ahead of investList indexes: position 0 and a null view are
		// ignored, and position 3 opens investList element 2.
		int dataIndex = position - 1;
		if (view != null && dataIndex >= 0) {
			InvestInfo invest = activity.investList.get(dataIndex);
			Intent in = new Intent(activity.appContext, InvestDetailsActivity.class);
			in.putExtra("investInfoJson", new Gson().toJson(invest));
			activity.startActivity(in);
		}
	}
}
