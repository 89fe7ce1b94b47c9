/*
 * Forwards a click on a banner page to the listener the adapter holds at click time, passing the
 * banner the page was built for.
 */
package com.telnovan.financing.adapter;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
	private final BannerAdapter.BannerInfo banner;
	final BannerAdapter adapter;

	BannerClickListener(BannerAdapter adapter, BannerAdapter.BannerInfo banner) {
		this.adapter = adapter;
		this.banner = banner;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onBannerSelected(banner);
	}
}
