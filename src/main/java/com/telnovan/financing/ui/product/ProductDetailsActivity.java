/*
 * Shows one financing product's terms, read from the launching intent as a JSON string plus a type
 * flag. initData sets the layout and looks up the text views. loadData then decodes the JSON with
 * Gson into a regular or irregular product bean, copies its values into fields and views, and
 * depends on those views already being looked up. The fields start as 0, "月" and empty strings, so
 * an empty extra or an unknown type still renders those defaults.
 */
package com.telnovan.financing.ui.product;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnovan.financing.R;
import com.telnovan.financing.bean.ProductIrregular;
import com.telnovan.financing.bean.ProductRegular;
import com.telnovan.financing.ui.BaseActivity;
import com.garsara.util.MoneyUtil;

/**
 * 产品 - 产品信息详情页
 */
public class ProductDetailsActivity extends BaseActivity {
    /**
     * Intent key for the product's JSON, which loadData parses with Gson.
     */
    public static String EXTRA_PRODUCT_PARAMS = "product_params";
    public static String EXTRA_PRODUCT_TYPE = "product_type";

    /**
     * Expected values of EXTRA_PRODUCT_TYPE; any other value skips both parsing branches in
     * loadData.
     */
    public static int TYPE_REGULAR = 1;    // 定期理财
    public static int TYPE_IRREGULAR = 2;  // 非定期理财

    /**
     * These values are written to the views at the end of loadData whether or not a product was
     * parsed, so with no product the term shows "0" with unit "月".
     */
    private int closeMonth;
    private String closeMonthUnit = "月";
    private String minInvestAmount = "";
    private String rateYear = "";
    private String floatRate = "";

    private ProductRegular regularProduct;
    private ProductIrregular irregularProduct;

    private TextView closeMonthView, closeMonthUnitView, minInvestAmountView, rateYearView, floatRateView,
            returnTypeView, backTypeView, backNeedTimeView;

    @SuppressLint("InflateParams")
    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_product_details);
        setTitle("产品详情");

        closeMonthView = (TextView) findViewById(R.id.product_details_closeMonth);
        closeMonthUnitView = (TextView) findViewById(R.id.product_details_closeMonth_unit);
        minInvestAmountView = (TextView) findViewById(R.id.product_details_minInvestAmount);
        rateYearView = (TextView) findViewById(R.id.product_details_rateYear);
        floatRateView = (TextView) findViewById(R.id.product_details_floatRate);
        returnTypeView = (TextView) findViewById(R.id.product_details_returnType);
        backTypeView = (TextView) findViewById(R.id.product_details_backType);
        backNeedTimeView = (TextView) findViewById(R.id.product_details_backNeedTime);
    }

    @Override
    protected void loadData() {
        String productParams = getIntent().getStringExtra(EXTRA_PRODUCT_PARAMS);
        // The -1 default matches neither type constant, so a missing flag renders only the field
        // defaults.
        int productType = getIntent().getIntExtra(EXTRA_PRODUCT_TYPE, -1);

        // A null or empty JSON string skips parsing, but the shared setText calls below still run.
        if (!TextUtils.isEmpty(productParams)) {
            if (productType == TYPE_REGULAR) {
                // Gson throws if the JSON string is malformed.
                regularProduct = new Gson().fromJson(productParams, ProductRegular.class);
                closeMonth = regularProduct.closeMonth;
                closeMonthUnit = regularProduct.getCloseMonthUnit();
                minInvestAmount = MoneyUtil.format(regularProduct.minInvestAmount);
                rateYear = regularProduct.getRateYearString();
                // 收益方式
                returnTypeView.setText("收益再投资");
                // 退出方式
                backTypeView.setText("投资到期后自动退出");
                // 到账时间
                backNeedTimeView.setText("3个工作日");
                // 上浮利率
                if (regularProduct.floatRate > 0) {
                    // Only a positive float rate is shown, prefixed with "+"; otherwise
                    // floatRateView keeps its layout text.
                    floatRate = regularProduct.getFloatRateString();
                    floatRateView.setText(String.format("+%s", floatRate));
                }

            } else if (productType == TYPE_IRREGULAR) {
                irregularProduct = new Gson().fromJson(productParams, ProductIrregular.class);
                closeMonth = irregularProduct.closeMonth;
                // For this product type, investmentAmount fills the minimum-investment field.
                minInvestAmount = MoneyUtil.format(irregularProduct.investmentAmount);
                rateYear = irregularProduct.getRateYearString();
                closeMonthUnit = irregularProduct.getCloseMonthUnit();

                // 收益方式
                returnTypeView.setText(irregularProduct.getReturnType());
                // 退出方式
                backTypeView.setText(irregularProduct.getBackType());
                // 到账时间
                backNeedTimeView.setText(irregularProduct.getBackNeedTime());
                // 无上浮利率
                floatRateView.setText("");
            }
        }
        // Shared rendering for both branches, e.g. closeMonth 6 with unit "月" shows "6" and "月".
        closeMonthView.setText(String.valueOf(closeMonth));
        closeMonthUnitView.setText(closeMonthUnit);
        minInvestAmountView.setText(minInvestAmount);
        rateYearView.setText(rateYear);
    }

    @Override
    protected void initViews() {
        // The close button's click is handed to ProductDetailsBackListener, built with this
        // activity.
        findViewById(R.id.product_details_close).setOnClickListener(new ProductDetailsBackListener(this));
    }

    @Override
    protected void initListeners() {

    }
}
