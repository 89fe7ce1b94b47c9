/*
 * Handles one recharge-record page request for the tab at position in TradeRecordActivity. On a
 * refresh, onDigest shows cached records while that tab's list is still empty. onReturnResult ends
 * the tab's refresh and hands a code-0 page to onRecordsLoaded. It caches the page under the key
 * from onDigest only when refreshing, so load-more pages never overwrite the cache. Errors end the
 * refresh and show a toast.
 */
package com.telnovan.financing.ui.asset;

import com.telnovan.financing.bean.TradeRecordPagerInfo;
import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.util.CacheUtils;

import org.json.JSONObject;

/**
 * 充值记录响应回调
 */
class TradeRecordRechargeCallback extends BaseActivity.ResultCallback {
    final TradeRecordActivity activity;
    /**
     * True for a reload from the start and false for appending a page. It also decides whether the
     * reply is cached.
     */
    private final boolean refresh;
    /**
     * Index of the tab, and of its entry in pageInfos, that this request belongs to.
     */
    private final int position;
    private String cacheKey;

    TradeRecordRechargeCallback(TradeRecordActivity activity, BaseActivity context, boolean showLoading,
            boolean showToast, boolean refresh, int position) {
        context.super(showLoading, showToast);
        this.activity = activity;
        this.refresh = refresh;
        this.position = position;
    }

    @Override
    public void onDigest(String cacheKey) {
        super.onDigest(cacheKey);
        this.cacheKey = cacheKey;
        if (refresh) {
            TradeRecordPagerInfo pageInfo = activity.pageInfos.get(position);
            // The cache only fills an empty list, so records already on screen are not replaced by
            // older cached data.
            if (pageInfo.getList().isEmpty()) {
                activity.onRecordsLoaded(true, position, CacheUtils.getJsonObject(cacheKey));
            }
        }
    }

    @Override
    public void onReturnResult(JSONObject obj, int code, String msg) {
        super.onReturnResult(obj, code, msg);
        activity.pageInfos.get(position).getListView().onRefreshComplete();
        activity.showMessage("请求成功 CODE=" + code);
        if (code == 0) {
            activity.showMessage(" 获取交易记录（充值）列表成功");
            activity.onRecordsLoaded(refresh, position, obj);
            if (refresh) {
                CacheUtils.putJsonObject(cacheKey, obj);
            }
        } else {
            activity.showToast(msg);
        }
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        activity.pageInfos.get(position).getListView().onRefreshComplete();
        activity.showToast(msg);
    }
}
