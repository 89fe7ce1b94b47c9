/*
 * Handles one product-list request for the pager page at pagerIndex in ProductActivity. onDigest
 * stores the cache key and, when saveCache is set, shows the cached JSON at once. onReturnResult
 * stops that page's refresh, renders a code-0 result and, with saveCache, overwrites the cache.
 * onError stops the refresh and shows a toast.
 */
package com.telnovan.financing.ui.product;

import com.telnovan.financing.util.CacheUtils;
import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.ui.BaseActivity.ResultCallback;

import org.json.JSONObject;

class ProductPagerCallback extends ResultCallback {
	private String cacheKey;
	final ProductActivity activity;
	private final int pagerIndex;
	private final boolean saveCache;
	
	ProductPagerCallback(ProductActivity ac, BaseActivity baseActivity, boolean isShowDialog, boolean closeOnFinish, boolean isSaveCache, int pagerIndex) {
		baseActivity.super(isShowDialog, closeOnFinish);
		activity = ac;
		saveCache = isSaveCache;
		this.pagerIndex = pagerIndex;
	}
	
	@Override
	public void onDigest(String digest) {
		super.onDigest(digest);
		cacheKey = digest;
		if (saveCache) {
			// The cached JSON is rendered with the flag fixed to true, while the live result
			// passes saveCache.
			activity.handleProductList(true, pagerIndex, CacheUtils.getJsonObject(cacheKey));
		}
	}

	@Override
	public void onReturnResult(JSONObject result, int code, String message) {
		super.onReturnResult(result, code, message);
		// The list for pagerIndex stops its refresh indicator on success, on failure codes and, in
		// onError, on errors.
		activity.pagerInfos.get(pagerIndex).getListView().onRefreshComplete();
		activity.showMessage("请求成功 CODE=" + code);
		if (code == 0) {
			activity.handleProductList(saveCache, pagerIndex, result);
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
		activity.pagerInfos.get(pagerIndex).getListView().onRefreshComplete();
		activity.showToast(error);
	}
}
