/*
 * Handles the reply to the asset-info request for AssetActivity. onDigest stores the cache key
 * and, if the activity has no asset data yet, fills the screen from the cached JSON.
 * onReturnResult ends the pull-to-refresh, parses a code-0 reply and writes it back under that
 * same key, so it depends on onDigest running first. onError ends the refresh and shows the
 * message.
 */
package com.telnovan.financing.ui.asset;

import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.util.CacheUtils;

import org.json.JSONObject;

/**
 * 我的资产信息响应回调类
 */
class AssetInfoCallback extends BaseActivity.ResultCallback {
    final AssetActivity activity;
    private String cacheKey;

    AssetInfoCallback(AssetActivity activity, BaseActivity context, boolean showLoading,
            boolean hasToast) {
        // ResultCallback is an inner class of BaseActivity, so it has to be created against a
        // BaseActivity instance, which is context here.
        context.super(showLoading, hasToast);
        this.activity = activity;
    }

    @Override
    public void onDigest(String cacheKey) {
        super.onDigest(cacheKey);
        this.cacheKey = cacheKey;
        if (activity.assetInfo == null) {
            activity.parseData(CacheUtils.getJsonObject(cacheKey));
        }
    }

    @Override
    public void onReturnResult(JSONObject obj, int code, String msg) {
        super.onReturnResult(obj, code, msg);
        activity.refreshScrollView.onRefreshComplete();
        activity.showMessage("code = " + code);
        if (code == 0) {
            activity.showMessage("获取资产界面数据成功");
            activity.parseData(obj);
            CacheUtils.putJsonObject(cacheKey, obj);
        } else {
            activity.showToast(msg);
        }
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        activity.refreshScrollView.onRefreshComplete();
        activity.showToast(msg);
    }

}
