/*
 * Opens the investment protocol page for the loaded investment. It passes a bundled HTML asset
 * URL, a title from resources and the investment details as JSON. Nothing happens before the
 * details are loaded or when investStatus is "1".
 */
package com.telnovan.financing.ui.asset;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.telnovan.financing.R;
import com.telnovan.financing.ui.product.ProductInvestProtocolActivity;
import com.garsara.widget.ThrottledClickListener;

/**
 * 点击投资协议点击监听器
 */
class InvestProtocolClickListener extends ThrottledClickListener
{
	final InvestDetailsActivity activity;

	InvestProtocolClickListener(InvestDetailsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void performClick(View v)
	{
		// Calling "1".equals(...) also covers a null investStatus, which counts as not "1", so the
		// protocol still opens.
		if (activity.investDetails != null && !"1".equals(activity.investDetails.investStatus)) {
			Intent in = new Intent(activity, ProductInvestProtocolActivity.class);
			in.putExtra(ProductInvestProtocolActivity.EXTRA_URL, "file:///android_asset/protocol/protocol_invest.html");
			in.putExtra(ProductInvestProtocolActivity.EXTRA_TITLE, activity.getString(R.string.invest_protocol_title));
			in.putExtra(ProductInvestProtocolActivity.EXTRA_DATA, new Gson().toJson(activity.investDetails));
			activity.startActivity(in);
		}
	}
}
