/*
 * Drives one investment-record page request. onDigest stores the cache key and shows cached
 * records only while the list is still empty. onReturnResult or onError then stops the list's
 * refresh indicator and clears the activity's loading flag. saveCache also serves as the refresh
 * flag passed to showRecords, so a first-page load both replaces the list and gets cached.
 */
package com.telnovan.financing.ui.product;

import com.telnovan.financing.util.CacheUtils;
import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.ui.BaseActivity.ResultCallback;

import org.json.JSONObject;

class InvestRecordCallback extends ResultCallback {
	
	final ProductInvestRecordActivity activity;
	 private String cacheKey;
	private final boolean saveCache;
	
	InvestRecordCallback(ProductInvestRecordActivity ac, BaseActivity baseActivity, boolean isShowLoading, boolean closeOnFinish, boolean isSaveCache) {
		baseActivity.super(isShowLoading, closeOnFinish);
		activity = ac;
		saveCache = isSaveCache;
	}

	@Override
	public void onDigest(String digest) {
		super.onDigest(digest);
		// cacheKey is set only here, and onReturnResult writes the successful result back under
		// this same key.
		cacheKey = digest;
		if (activity.records.isEmpty()) {
			activity.showRecords(CacheUtils.getJsonObject(cacheKey), saveCache);
		}
	}
	@Override
	public void onReturnResult(JSONObject result, int code, String message) {
		super.onReturnResult(result, code, message);
		activity.listView.onRefreshComplete();
		// Clearing loading lets loadPage send its next request, since loadPage ignores calls while
		// the flag is true.
		activity.loading = false;
		activity.showMessage("code = " + code);
		if (code == 0) {
			activity.showMessage("获取消息列表成功");
			activity.showRecords(result, saveCache);
			if (saveCache) {
				CacheUtils.putJsonObject(cacheKey, result);
			}
		} else {
			activity.showToast(message);
		}
	}

	@Override
	public void onError(String error) {
		super.onError(error);
		activity.listView.onRefreshComplete();
		activity.loading = false;
		activity.showToast(error);
	}
	
}
