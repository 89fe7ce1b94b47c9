/*
 * Opens the invest screen for a tapped regular product from pager page 0, passing its name and
 * number as the productName and productNum extras. Unlike the irregular-product handler, it does
 * no login check.
 */
package com.telnovan.financing.ui.product;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telnovan.financing.bean.Product;
import com.telnovan.financing.bean.ProductPagerInfo;
import com.telnovan.financing.bean.ProductRegular;
import com.garsara.widget.ThrottledItemClickListener;

class RegularProductClickListener extends ThrottledItemClickListener {
	
	final ProductActivity activity;
	RegularProductClickListener(ProductActivity ac) {
		activity = ac;
	}
	
	@Override
	public void performItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list position runs one ahead of the data index, so position 0 and a null view are
		// ignored; position 1 opens the first product.
		if (view == null || position - 1 < 0) return;
		ProductPagerInfo pagerInfo = activity.pagerInfos.get(0);
		Product product = pagerInfo.getList().get(position - 1);
		if (product != null) {
			// The cast assumes every non-null entry in pager 0's list is a ProductRegular.
			ProductRegular regular = (ProductRegular) product;
			Intent intent = new Intent(activity.appContext, ProductInvestActivity.class);
			intent.putExtra("productName", regular.productName);
			intent.putExtra("productNum", regular.productNum);
			activity.startActivity(intent);
		}
	}
}
