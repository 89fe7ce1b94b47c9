/*
 * Pull-to-refresh listener that reloads the product on every pull by passing the activity's
 * current productNum to loadProduct.
 */
package com.telnovan.financing.ui.product;

import com.garsara.view.RefreshScrollView;

class InvestRefreshListener implements RefreshScrollView.OnRefreshListener {
    final ProductInvestActivity investActivity;

    InvestRefreshListener(ProductInvestActivity activity) {
        this.investActivity = activity;
    }

    @Override
    public void onRefresh(RefreshScrollView scrollView) {
        investActivity.loadProduct(investActivity.productNum);
    }
}
