/*
 * Gson TypeToken subclass that keeps ArrayList<InvestInfo> available at runtime for parsing a JSON
 * array of investments.
 */
package com.telnovan.financing.ui.asset;

import com.google.gson.reflect.TypeToken;
import com.telnovan.financing.bean.InvestInfo;

import java.util.ArrayList;

class MineInvestListTypeToken extends TypeToken<ArrayList<InvestInfo>>
{
	final MineInvestActivity activity;

	MineInvestListTypeToken(MineInvestActivity activity)
	{
		this.activity = activity;
	}
}
