/*
 * Lists the coupons usable for one purchase, given an amount and a product name from the intent.
 * loadData turns the name into a range code and requests the list only when both values are
 * usable, and pull-to-refresh repeats the same request through onRefresh. Replies reach
 * handleCouponList, which replaces the contents of the coupons list that the adapter was built
 * with.
 */
package com.telnovan.financing.ui.asset;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.telnovan.financing.R;
import com.telnovan.financing.adapter.CouponAdapter;
import com.telnovan.financing.bean.Coupon;
import com.telnovan.financing.net.HttpHelper;
import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.ui.gesture.UserStore;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garsara.http.RequestParams;
import com.garsara.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 
 * @Function 可用优惠券
 *
 */
public class CouponCanableActivity extends BaseActivity {

    public static final String EXTRA_JSON_DATA = "json_string_data";
    public static final String NO_LIMIT = "-1";

    /**
     * The same list object is handed to couponAdapter at construction and in every setData call.
     */
    public ArrayList<Coupon> coupons = new ArrayList<Coupon>();
    private CouponAdapter couponAdapter;

    PullToRefreshListView listView;
    private String applicationRange; // 产品名
    private double investMoney; // 投资或购买金额

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupon_canable);
        setTitle("\u53ef\u7528\u4f18\u60e0\u5238");

        listView = (PullToRefreshListView) findViewById(R.id.coupon_canable_lsitview);
        // Only pulling from the start is enabled, so there is no paging.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setShowIndicator(false);
        listView.setEmptyView(ViewUtils.emptyView(appContext, "\u6682\u65e0\u53ef\u7528\u4f18\u60e0\u5238"));
        couponAdapter = new CouponAdapter(appContext, coupons);
        listView.setAdapter(couponAdapter);
        listView.setScrollEmptyView(true);
        ViewUtils.resetLoadingLabels(listView);
    }

    @Override
    protected void loadData() {
        // A missing amount gives 0 and an unknown product gives an empty range, and either one
        // stops the request with a toast. Example: amount 5000 with one of the four known names
        // sends the request, while amount 0 never does.
        investMoney = getIntent().getDoubleExtra("investMoney", 0d);
        applicationRange = productRangeCode(getIntent().getStringExtra("productName"));
        if (investMoney != 0d && !TextUtils.isEmpty(applicationRange)) {
            requestCoupons();
        } else {
            showShortToast("\u7f3a\u5c11\u53c2\u6570");
        }

    }

    /**
     * 把产品的名字转换为优惠券里的code
     * 
     * @param productName
     * @return
     */
    private String productRangeCode(String productName) {
        // Any other name, null included, yields the empty string, which loadData treats as
        // missing.
        String applicationRange = "";
        if ("\u6708\u8c31\u76c8".equals(productName)) {
            applicationRange = "1";
        } else if ("\u5b63\u8c31\u76c8".equals(productName)) {
            applicationRange = "2";
        } else if ("\u9646\u6708\u76c8".equals(productName)) {
            applicationRange = "3";
        } else if ("\u5c81\u5c81\u76c8".equals(productName)) {
            applicationRange = "4";
        }
        return applicationRange;
    }

    @Override
    protected void onRefresh() {
        requestCoupons();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        // Coupon taps go to a CouponSelectListener built with this activity.
        listView.setOnRefreshListener(new CouponCanableRefreshListener(this));

        couponAdapter.setListener(new CouponSelectListener(this));

    }

    /****************************************************************************************************************************
     **************************************************** 网络请求：优惠券列表 *************************************************
     ****************************************************************************************************************************/

    /**
     * 请求服务器获取可用优惠券,这里不要调用onRefresh();否则会循环调用
     */
    final void requestCoupons() {
        showMessage("\u83b7\u53d6\u53ef\u7528\u4f18\u60e0\u5238\u5217\u8868");
        RequestParams params = new RequestParams();
        params.putParam("lenderLoginId", Integer.valueOf(UserStore.getLenderLoginId()));
        params.putParam("applicationRange", applicationRange);
        // The amount is sent as Java's decimal text of the double, so 5000 becomes 5000.0.
        params.putParam("investAmount", String.valueOf(investMoney));
        HttpHelper.get(params, "H09002", new CouponRequestCallback(this, this, true, false));
    }

    /**
     * 解析优惠券列表
     * 
     * @param json
     */
    void handleCouponList(JSONObject json) {
        // A null reply leaves the shown coupons unchanged.
        if (json == null) {
            return;
        }

        JSONArray couponListJsonArr = json.optJSONArray("list");
        // A missing list leaves the coupons already shown in place. A returned list, even an
        // empty one, replaces them.
        if (couponListJsonArr != null) {
            List<Coupon> couponList = new Gson().fromJson(couponListJsonArr.toString(),
                    new CouponListTypeToken(this).getType());
            coupons.clear();
            coupons.addAll(couponList);
            couponAdapter.setData(coupons);
        }
    }

}
