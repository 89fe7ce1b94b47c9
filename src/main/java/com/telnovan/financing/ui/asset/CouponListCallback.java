/*
 * Callback for a coupon-list request on one pager tab. On a refresh, onDigest receives a cache
 * key, and if that tab's list is still empty it is filled from the cached JSON at once. A
 * successful refresh then stores the server JSON under the same key. Every reply or error stops
 * the tab's pull-to-refresh indicator.
 */
package com.telnovan.financing.ui.asset;

import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.util.CacheUtils;

import org.json.JSONObject;

class CouponListCallback extends BaseActivity.ResultCallback {

    CouponListCallback(CouponActivity _activity_, BaseActivity context, boolean ongoing, boolean showDialog, boolean aRefresh, int pos) {
        context.super(ongoing, showDialog);
        this.activity = _activity_;
        this.refresh = aRefresh;
        this.pagerIndex = pos;
    }

    final CouponActivity activity;
    private final boolean refresh;
    private final int pagerIndex;
    /**
     * Cache key captured in onDigest. The cache write in onReturnResult uses it, so onDigest must
     * run first or the key is still null.
     */
    private String keyword;

    @Override
    public void onDigest(String key) {
        super.onDigest(key);
        keyword = key;
        // Only refresh requests read the cache; load-more requests rely on the server result
        // alone.
        if (refresh) {
            // 列表为空时先用缓存数据填充
            if (activity.pages.get(pagerIndex).getList().isEmpty()) {
                activity.handleCouponList(true, pagerIndex, CacheUtils.getJsonObject(key));
            }
        }
    }

    @Override
    public void onReturnResult(JSONObject json, int code, String msg) {
        super.onReturnResult(json, code, msg);
        activity.pages.get(pagerIndex).getListView().onRefreshComplete();// 停止刷新
        activity.showMessage("请求成功 CODE=" + code);
        if (code == 0) {
            activity.handleCouponList(refresh, pagerIndex, json);
            if (refresh) {
                CacheUtils.putJsonObject(keyword, json);
            }
        } else {
            activity.showToast(msg);
        }
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        activity.pages.get(pagerIndex).getListView().onRefreshComplete();//停止刷新
        activity.showToast(msg);
    }
}
