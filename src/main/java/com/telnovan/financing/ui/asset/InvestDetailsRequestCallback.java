/*
 * Feeds the investment details screen from a local cache and from the server. onDigest keeps the
 * digest string as the cache key and, while no details are shown yet, displays the cached JSON at
 * once. A successful result then replaces the shown data and is stored under that key. Both result
 * and error end the refresh indicator.
 */
package com.telnovan.financing.ui.asset;

import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.util.CacheUtils;

import org.json.JSONObject;

class InvestDetailsRequestCallback extends BaseActivity.ResultCallback
{
	final InvestDetailsActivity activity;
	private String responseCache;

	InvestDetailsRequestCallback(InvestDetailsActivity activity, BaseActivity ctx, boolean showDialog, boolean enableErrorToast)
	{
		ctx.super(showDialog, enableErrorToast);
		this.activity = activity;
	}

	@Override
	public void onDigest(String data)
	{
		super.onDigest(data);
		responseCache = data;
		// Cached data only fills an empty screen; once investDetails is set, the cache never
		// overwrites it.
		if (activity.investDetails == null) {
			activity.onDetailsLoaded(CacheUtils.getJsonObject(data));
		}
	}

	@Override
	public void onReturnResult(JSONObject response, int code, String msg)
	{
		super.onReturnResult(response, code, msg);
		activity.refreshScrollView.onRefreshComplete();
		activity.showMessage("code = " + code);
		if (code == 0) {
			activity.showMessage("获取投资详情成功");
			activity.onDetailsLoaded(response);
			// 将数据缓存至本地
			CacheUtils.putJsonObject(responseCache, response);
		} else {
			activity.showToast(msg);
		}
	}

	@Override
	public void onError(String error)
	{
		super.onError(error);
		activity.refreshScrollView.onRefreshComplete();
		activity.showToast(error);
	}
}
