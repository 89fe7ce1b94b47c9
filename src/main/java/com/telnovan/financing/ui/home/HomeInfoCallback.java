/*
 * Handles the home info request the way banners are handled. Cached data under the method key is
 * shown while no home info exists, and a successful reply replaces it and is saved under that key.
 */
package com.telnovan.financing.ui.home;

import org.json.JSONObject;

import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.util.CacheUtils;

class HomeInfoCallback extends BaseActivity.ResultCallback {

    final HomeActivity activity;
    private String cacheKey;

    HomeInfoCallback(HomeActivity activity, BaseActivity appActivity, boolean showLoadingDialog, boolean autoCloseDialog) {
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
            // onHomeInfoLoaded ignores null, so a null cache result leaves the views untouched.
            activity.onHomeInfoLoaded(data);
        }
    }

    @Override
    public void onReturnResult(JSONObject data, int returnCode, String returnMessage) {
        super.onReturnResult(data, returnCode, returnMessage);
        // Ends the pull-to-refresh state on every reply, success or not, and again in onError,
        // since HomeRefreshListener starts a refresh through this request.
        activity.refreshScrollView.onRefreshComplete();
        activity.showMessage("code = " + returnCode);
        if (returnCode == 0) {
            activity.showMessage("获取首页信息成功");
            activity.onHomeInfoLoaded(data);
            CacheUtils.putJsonObject(cacheKey, data);
        } else {
            activity.showToast(returnMessage);
        }
    }

    @Override
    public void onError(String errorMessage) {
        super.onError(errorMessage);
        activity.refreshScrollView.onRefreshComplete();
        activity.showToast(errorMessage);
    }
}
