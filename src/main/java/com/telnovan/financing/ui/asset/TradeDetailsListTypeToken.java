/*
 * TypeToken subclass keeping ArrayList<TradeDetailsInfo> at runtime so Gson can parse a JSON array
 * of trade records.
 */
package com.telnovan.financing.ui.asset;

import com.google.gson.reflect.TypeToken;
import com.telnovan.financing.bean.TradeDetailsInfo;

import java.util.ArrayList;

class TradeDetailsListTypeToken extends TypeToken<ArrayList<TradeDetailsInfo>>
{
	final TradeDetailsActivity activity;

	TradeDetailsListTypeToken(TradeDetailsActivity activity)
	{
		this.activity = activity;
	}
}
