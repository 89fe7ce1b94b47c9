/*
 * Throttled click dispatcher for the invest screen, routing each view id to an action. The details
 * entry serializes the product to JSON for ProductDetailsActivity, the record entry opens the
 * record list for the product number, and the protocol entry opens the bundled asset page. Commit,
 * coupon selection and payment are delegated to the activity. Any other view is compared with the
 * title bar's right text to trigger sharing.
 */
package com.telnovan.financing.ui.product;

import android.content.Intent;
import android.view.View;

import com.telnovan.financing.R;
import com.garsara.widget.ThrottledClickListener;

class InvestClickListener extends ThrottledClickListener {
    final ProductInvestActivity investActivity;

    InvestClickListener(ProductInvestActivity activity) {
        this.investActivity = activity;
    }

    @Override
    public void performClick(View v) {
        switch (v.getId()) {
            case R.id.invest_product_details: {// 查看产品详情
                if (investActivity.productInfo != null) {
                    // Gson turns the whole productInfo object into a JSON string extra, and the
                    // details screen is told to use TYPE_REGULAR.
                    String params = new com.google.gson.Gson().toJson(investActivity.productInfo);
                    Intent intent = new Intent(investActivity.appContext, ProductDetailsActivity.class);
                    intent.putExtra(ProductDetailsActivity.EXTRA_PRODUCT_PARAMS, params);
                    intent.putExtra(ProductDetailsActivity.EXTRA_PRODUCT_TYPE,
                            ProductDetailsActivity.TYPE_REGULAR);
                    investActivity.startActivity(intent);
                }
                break;
            }
            case R.id.invest_joinCount: { // 查看投资/预约记录
                // Like the details case, this does nothing until productInfo has been loaded.
                if (investActivity.productInfo != null) {
                    Intent intent = new Intent(investActivity.appContext, ProductInvestRecordActivity.class);
                    intent.putExtra("productNum", investActivity.productInfo.productNum);
                    investActivity.startActivity(intent);
                }
                break;
            }
            case R.id.invest_protocol_read:{
                investActivity.openUrl(investActivity.getString(R.string.invest_protocol_title),"file:///android_asset/protocol/protocol_invest.html");
                break;
            }
            case R.id.invest_commit:
                investActivity.onCommitClick(v);
                break;
            // The break after the block still belongs to this case, so coupon handling does not
            // fall into payment.
            case R.id.invest_pay_coupon_layout: { // 选择优惠券/加息券
                investActivity.openCouponList();
            }
                break;
            case R.id.invest_pay_commit: // 支付
                investActivity.onPayClick();
                break;
            default:
                // The title bar's right text has no id constant here, so its id is compared at run
                // time in the default branch.
                if (v.getId() == investActivity.getTitleBar().getRightSettingText().getId()) {
                    // Sharing happens only when productStatus equals the string "2" and a share
                    // helper exists; otherwise the tap is ignored.
                    if (investActivity.productInfo != null && "2".equals(investActivity.productInfo.productStatus)) {
                        if (investActivity.shareHelper != null) {
                            investActivity.shareHelper.share();
                        }
                    }
                }
                break;
        }
    }
}
