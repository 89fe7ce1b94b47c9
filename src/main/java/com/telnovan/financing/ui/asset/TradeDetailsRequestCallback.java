/*
 * Handles a trade details request for the selected trade type. onDigest keeps the digest string as
 * the cache key and shows cached data only while that type's page list is empty. A code-0 response
 * goes to handleTradeDetails and, for refresh loads only, is written to the cache. Any other code
 * or an error shows a toast.
 */
package com.telnovan.financing.ui.asset;

import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.util.CacheUtils;

import org.json.JSONObject;

class TradeDetailsRequestCallback extends BaseActivity.ResultCallback
{
	final TradeDetailsActivity activity;
	private final boolean fromRefresh;
	private String responseCache;

	TradeDetailsRequestCallback(TradeDetailsActivity activity, BaseActivity ctx, boolean showDialog, boolean enableErrorToast, boolean fromRefresh)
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
		// Looks up typePages by activity.tradeType when the digest arrives, so a page entry for
		// that type must already exist.
		if (activity.typePages.get(activity.tradeType).getList().isEmpty()) {
			activity.handleTradeDetails(CacheUtils.getJsonObject(data), fromRefresh);
		}
	}

	@Override
	public void onReturnResult(JSONObject response, int code, String msg)
	{
		super.onReturnResult(response, code, msg);
		activity.listView.onRefreshComplete();
		// The loading flag and the title bar layout are reset on both result and error.
		// Skipping either leaves the title bar unclickable.
		activity.isRequesting = false;
		activity.getTitleBar().getTitleLayout().setClickable(true);
		activity.showMessage("code = " + code);
		if (code == 0) {
			activity.showMessage("获取交易明细列表成功");
			activity.handleTradeDetails(response, fromRefresh);
			// Non-refresh responses are displayed but never cached.
			if (fromRefresh) {
				// 将数据缓存至本地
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
		activity.isRequesting = false;
		activity.getTitleBar().getTitleLayout().setClickable(true);
		activity.showToast(error);
	}
}
