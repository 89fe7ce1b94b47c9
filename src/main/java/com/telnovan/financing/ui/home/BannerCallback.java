/*
 * Handles the banner list request. While the activity's home info is still null, it first shows
 * banners from the local cache stored under the request's method key. On a successful reply it
 * parses the new list and saves it under that same key.
 */
package com.telnovan.financing.ui.home;

import org.json.JSONObject;

import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.util.CacheUtils;

class BannerCallback extends BaseActivity.ResultCallback {

    final HomeActivity activity;
    private String cacheKey;

    BannerCallback(HomeActivity activity, BaseActivity appActivity, boolean showLoadingDialog, boolean autoCloseDialog) {
        // ResultCallback is an inner class of BaseActivity, so its constructor runs on the given
        // activity instance.
        appActivity.super(showLoadingDialog, autoCloseDialog);
        this.activity = activity;
    }

    @Override
    public void onDigest(String methodKey) {
        super.onDigest(methodKey);
        cacheKey = methodKey;
        // 加载成功前, 先获取本地缓存
        if (activity.homeInfo == null) {
            JSONObject data = CacheUtils.getJsonObject(methodKey);
            activity.parseBanners(data);
        }
    }

    @Override
    public void onReturnResult(JSONObject data, int returnCode, String returnMessage) {
        super.onReturnResult(data, returnCode, returnMessage);
        activity.showMessage("code = " + returnCode);
        // Zero means success; other codes keep the current banners.
        if (returnCode == 0) {
            activity.showMessage("获取轮播图信息成功");
            activity.parseBanners(data);
            CacheUtils.putJsonObject(cacheKey, data);
        } else {
            activity.showToast(returnMessage);
        }
    }

    @Override
    public void onError(String errorMessage) {
        super.onError(errorMessage);
        activity.showToast(errorMessage);
    }
}
