/*
 * Binds a mixed list of products to one row layout, showing a regular or an irregular product
 * depending on the item's runtime class. Each branch sets which of the paired views are visible:
 * raise or invest amount, regular or irregular status, and progress or booking. It fills the rest
 * from the product. computeProgress turns a regular product's raised and planned amounts into the
 * fraction the WaveView shows. Items of any other class leave a recycled row unchanged.
 */
package com.telnovan.financing.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovan.financing.R;
import com.telnovan.financing.bean.Product;
import com.telnovan.financing.bean.ProductIrregular;
import com.telnovan.financing.bean.ProductRegular;
import com.garsara.adapter.base.BaseListAdapter;
import com.garsara.util.FormatUtils;
import com.garsara.view.WaveView;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends BaseListAdapter {

    /**
     * Starts the adapter with an empty product list of its own.
     */
    public ProductAdapter(Context context) {
        this(context, new ArrayList<Product>());
    }

    public ProductAdapter(Context context, List<Product> products) {
        super(context, products);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ProductViewHolder vh;
        // Each inflated row caches its sixteen views in a holder set as its tag, and recycled rows
        // take that holder back.
        if (v != null) {
            vh = (ProductViewHolder) v.getTag();
        } else {
            vh = new ProductViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.activity_product_list_item, null);
            vh.nameText = (TextView) v.findViewById(R.id.item_product_name);// 产品名称
            vh.codeText = (TextView) v.findViewById(R.id.item_product_code);// 产品代码
            vh.regularStatusText = (TextView) v.findViewById(R.id.item_product_status_regular);// 定期产品状态
            vh.irregularStatusText = (TextView) v.findViewById(R.id.item_product_status_irregular);// 活期产品状态
            vh.yieldText = (TextView) v.findViewById(R.id.item_product_yield);// 年化收益率
            vh.floatRateText = (TextView) v.findViewById(R.id.item_product_floatRate);// 浮动年化收益率
            vh.raiseAmountText = (TextView) v.findViewById(R.id.item_product_planRaiseAmount);// 募集金额
            vh.investAmountText = (TextView) v.findViewById(R.id.item_product_investmentAmount);// 投资金额
            vh.termText = (TextView) v.findViewById(R.id.item_product_term);// 期限
            vh.termUnitText = (TextView) v.findViewById(R.id.item_product_term_unit);// 期限单位
            vh.progressView = (WaveView) v.findViewById(R.id.item_product_progress);// 产品进度
            vh.descText = (TextView) v.findViewById(R.id.item_product_desc);// 产品描述
            vh.investAmountLayout = (LinearLayout) v.findViewById(R.id.item_product_investmentAmount_layout);
            vh.raiseAmountLayout = (LinearLayout) v.findViewById(R.id.item_product_planRaiseAmount_layout);
            vh.progressLayout = (RelativeLayout) v.findViewById(R.id.item_product_progress_layout);
            vh.bookingText = (TextView) v.findViewById(R.id.item_product_booking);
            v.setTag(vh);
        }

        // 获取产品数据
        Object object = getItem(position);
        // Both branches set the visibility of every paired view, because a recycled row may have
        // shown the other kind of product.
        if (object instanceof ProductRegular) {// 定期产品
            ProductRegular product = (ProductRegular) object;
            vh.raiseAmountLayout.setVisibility(View.VISIBLE);
            vh.investAmountLayout.setVisibility(View.GONE);
            vh.regularStatusText.setVisibility(View.VISIBLE);
            vh.irregularStatusText.setVisibility(View.GONE);
            vh.nameText.setText(product.productName);
            vh.codeText.setText(product.productNum);
            // Status "2" gets the product_status_regular_2 background and every other status gets
            // the _3 one. The same "2" test in computeProgress decides whether progress is
            // computed or shown as full.
            int statusBgRes = "2".equals(product.productStatus) ? R.drawable.product_status_regular_2 : R.drawable.product_status_regular_3;
            vh.regularStatusText.setBackgroundResource(statusBgRes);
            vh.regularStatusText.setText(product.getProductStatus());
            vh.yieldText.setText(product.getRateYearString());
            // Only a positive floatRate shows the extra rate with a leading plus. Zero or a
            // negative value clears and hides the text, so a recycled row keeps no old rate.
            if (product.floatRate > 0) {
                vh.floatRateText.setText(String.format("+%s", product.getFloatRateString()));
                vh.floatRateText.setVisibility(View.VISIBLE);
            } else {
                vh.floatRateText.setText("");
                vh.floatRateText.setVisibility(View.GONE);
            }
            // Regular products always show their term in months.
            vh.termText.setText(String.valueOf(product.closeMonth));
            vh.termUnitText.setText("个月");
            // Shown in units of ten thousand, with a trailing ".0" removed from the formatted text. For
            // example, 5000000 / 10000.0 formats as "500.0" and is shown as "500".
            vh.raiseAmountText.setText(FormatUtils.formatDecimal(product.planRaiseAmount / 10000.0).replaceAll("\\.0$", ""));// 去掉".0"
            // The fraction goes straight to the WaveView, where 1 means fully raised.
            float progress = computeProgress(product);
            vh.progressView.setPercent(progress);
            vh.bookingText.setVisibility(View.GONE);
            vh.progressLayout.setVisibility(View.VISIBLE);
            vh.descText.setText(product.getReturnProcess());
        } else if (object instanceof ProductIrregular) {// 活期产品
            ProductIrregular product = (ProductIrregular) object;
            vh.raiseAmountLayout.setVisibility(View.GONE);
            vh.investAmountLayout.setVisibility(View.VISIBLE);
            vh.regularStatusText.setVisibility(View.GONE);
            vh.irregularStatusText.setVisibility(View.VISIBLE);
            vh.nameText.setText(product.productName);
            vh.codeText.setText(product.productCode);
            vh.yieldText.setText(product.getRateYearString());
            vh.floatRateText.setText("");
            vh.floatRateText.setVisibility(View.GONE);
            vh.termText.setText(String.valueOf(product.closeMonth));
            // The unit depends on an exact match of the product name; every other irregular
            // product shows months.
            if ("亿元宝".equals(product.productName)) {
                vh.termUnitText.setText("天");
            } else {
                vh.termUnitText.setText("个月");
            }

            // The cast applies before the division, so investmentAmount is cut to an int and then
            // integer-divided by 10000. For example, 125000.5 becomes 125000 and is shown as "12".
            vh.investAmountText.setText((int) product.investmentAmount / 10000 + "");// 单位万元
            // Progress is reset to zero and its layout hidden. The booking text is shown instead
            // and cleared.
            vh.progressView.setPercent(0.0F);
            vh.progressLayout.setVisibility(View.GONE);
            vh.bookingText.setVisibility(View.VISIBLE);
            vh.descText.setText(product.getReturnProcess());
            vh.bookingText.setText("");
        }
        return v;
    }

    /**
     * 根据产品实际募集金额和计划募集金额来计算产品的进度.
     */
    private float computeProgress(ProductRegular product) {
        float realPercent = 0;
        // Any status other than "2" counts as fully raised and returns 1 without looking at the
        // amounts.
        if (!"2".equals(product.productStatus)) {
            realPercent = 1;
        } else if (product.planRaiseAmount > 0) {
            // The ratio is scaled to a percentage, truncated to a whole percent and scaled back. A
            // ratio of 0.2468 gives 24.68, then 24, then 0.24.
            double percent = product.realRaiseAmount / product.planRaiseAmount;
            double value = percent * 100.0;
            int pct = (int) value; // 直接丢弃小数点后面部分.
            realPercent = (float) pct / 100;
        }
        return realPercent;
    }

    private class ProductViewHolder {
        public TextView nameText;// 产品名称
        public TextView codeText;// 产品代码
        public TextView regularStatusText;// 定期产品状态
        public TextView irregularStatusText;// 活期产品状态
        public TextView yieldText;// 年化收益率
        public TextView floatRateText;// 浮动年化收益率
        public TextView raiseAmountText;// 募集金额
        public TextView investAmountText;// 投资金额
        public TextView termText;// 期限
        public TextView termUnitText;// 期限单位
        public WaveView progressView;// 产品进度
        public TextView descText;// 产品描述
        public LinearLayout raiseAmountLayout;// 募集金额 view 父布局
        public LinearLayout investAmountLayout;// 投资金额 view 父布局
        public RelativeLayout progressLayout;// 进度条
        public TextView bookingText;// 预约中
    }
}
