/*
 * Handles an investment list request, carrying the fromRefresh flag of the call that started it.
 * onDigest records the digest string as the cache key and shows cached data only while investList
 * is still empty. A successful response goes to handleInvestList and, for refresh loads alone, is
 * written to the cache under that key. Results and errors both end the pull-to-refresh indicator.
 */
package com.telnovan.financing.ui.asset;

import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.util.CacheUtils;

import org.json.JSONObject;

class MineInvestRequestCallback extends BaseActivity.ResultCallback
{
	final MineInvestActivity activity;
	/**
	 * Passed unchanged to handleInvestList for both cached and live data, and decides whether a
	 * response is cached.
	 */
	private final boolean fromRefresh;
	private String responseCache;

	MineInvestRequestCallback(MineInvestActivity activity, BaseActivity ctx, boolean showDialog, boolean enableErrorToast, boolean fromRefresh)
	{
		ctx.super(showDialog, enableErrorToast);
		this.activity = activity;
		this.fromRefresh = fromRefresh;
	}

	@Override
	public void onDigest(String data)
	{
		super.onDigest(data);
		responseCache = data;
		if (activity.investList.isEmpty()) {
			activity.handleInvestList(CacheUtils.getJsonObject(data), fromRefresh);
		}
	}

	@Override
	public void onReturnResult(JSONObject response, int code, String msg)
	{
		super.onReturnResult(response, code, msg);
		activity.listView.onRefreshComplete();
		activity.showMessage("code = " + code);
		if (code == 0) {
			activity.showMessage("获取我的投资列表成功");
			activity.handleInvestList(response, fromRefresh);
			// Non-refresh responses are shown but not cached, so the cache only ever holds data
			// from refresh loads.
			if (fromRefresh) {
				CacheUtils.putJsonObject(responseCache, response);
			}
		} else {
			activity.showToast(msg);
		}
	}

	@Override
	public void onError(String error)
	{
		super.onError(error);
		activity.listView.onRefreshComplete();
		activity.showToast(error);
	}
}
