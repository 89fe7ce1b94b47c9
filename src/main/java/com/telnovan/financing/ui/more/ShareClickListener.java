package com.telnovan.financing.ui.more;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
	final WebActivity activity;

	ShareClickListener(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// shareHelper is always set in WebActivity.initData through initShareInfo.
		activity.shareHelper.share();
	}
}
