/*
 * A Gson TypeToken whose getType() gives ArrayList<InvestRecordInfo>, so the record JSON array can
 * be turned into a typed list; the token itself never reads the stored activity.
 */
package com.telnovan.financing.ui.product;

import com.telnovan.financing.bean.InvestRecordInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class InvestRecordListToken extends TypeToken<ArrayList<InvestRecordInfo>> {

	final ProductInvestRecordActivity activity;
	
	InvestRecordListToken(ProductInvestRecordActivity ac) {
		activity = ac;
	}
}
