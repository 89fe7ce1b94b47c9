/*
 * Forwards each pull-to-refresh on a RefreshScrollView to requestAssetInfo on the AssetActivity it
 * was built with.
 */
package com.telnovan.financing.ui.asset;

import com.garsara.view.RefreshScrollView;

class AssetRefreshListener implements RefreshScrollView.OnRefreshListener {
	final AssetActivity activity;

	AssetRefreshListener(AssetActivity assetActivity) {
		activity = assetActivity;
	}

	@Override
	public void onRefresh(RefreshScrollView view) {
		activity.requestAssetInfo();
	}

}
