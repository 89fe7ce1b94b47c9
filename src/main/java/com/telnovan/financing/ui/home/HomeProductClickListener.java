/*
 * Routes clicks from the home product card. The invest button opens the invest screen for the
 * loaded product, and the two entry images switch to the product list tab with a chosen sub-tab.
 */
package com.telnovan.financing.ui.home;

import android.content.Intent;
import android.view.View;

import com.telnovan.financing.R;
import com.telnovan.financing.ui.product.ProductInvestActivity;
import com.garsara.widget.ThrottledClickListener;

class HomeProductClickListener extends ThrottledClickListener {

    final HomeActivity activity;

    HomeProductClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void performClick(View v) {
        switch (v.getId()) {
            case R.id.home_product_invest:
                // Ignored until home info has loaded, since the extras come from it.
                if (activity.homeInfo != null) {
                    // 首页-投资按钮
                    Intent intent = new Intent(activity.appContext, ProductInvestActivity.class);
                    intent.putExtra("productName", activity.homeInfo.productName);
                    intent.putExtra("productNum", activity.homeInfo.productNum);
                    activity.startActivity(intent);
                }
                break;
            // The index passed to openProductList selects the product list's sub-tab: 0 for this
            // image, 1 for the other.
            case R.id.home_product_regular_image:
                // 首页-定期理财 - 进入理财列表
                activity.openProductList(0);
                break;
            case R.id.home_product_irregular_image:
                // 首页-活期理财 - 进入理财列表
                activity.openProductList(1);
                break;
        }
    }
}
