/*
 * Handles taps in the irregular-product list, which is pager page 1. A logged-out user is sent to
 * login. Otherwise the tapped product is serialized with Gson and passed to the booking screen as
 * the productIrregular extra.
 */
package com.telnovan.financing.ui.product;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.telnovan.financing.bean.Product;
import com.telnovan.financing.bean.ProductIrregular;
import com.telnovan.financing.bean.ProductPagerInfo;
import com.telnovan.financing.ui.user.LoginActivity;
import com.garsara.widget.ThrottledItemClickListener;

class IrregularProductClickListener extends ThrottledItemClickListener {
	
	final ProductActivity activity;
	IrregularProductClickListener(ProductActivity ac) {
		activity = ac;
	}
	@Override
	public void performItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!activity.isLoggedIn()) {
			activity.openActivity(LoginActivity.class);
		} else {
			// The list position runs one ahead of the data index, so position 0 and a null view
			// are ignored; position 3 maps to list item 2.
			if (view == null || position - 1 < 0) return;
			ProductPagerInfo pagerInfo = activity.pagerInfos.get(1);
			Product product = pagerInfo.getList().get(position - 1);
			if (product != null) {
				// The cast assumes every non-null entry in pager 1's list is a ProductIrregular.
				ProductIrregular irregular = (ProductIrregular) product;
				Intent intent = new Intent(activity.appContext, ProductBookingActivity.class);
				intent.putExtra("productIrregular", new Gson().toJson(irregular));
				activity.startActivity(intent);
			}
		}
	}
}
