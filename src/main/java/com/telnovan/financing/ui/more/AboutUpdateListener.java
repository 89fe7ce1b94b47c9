/*
 * Receives the update agent's check result for AboutActivity. It always hides the activity's
 * loading dialog first, then shows a toast for no update, no Wi-Fi or a timeout.
 */
package com.telnovan.financing.ui.more;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

class AboutUpdateListener implements UmengUpdateListener {
	final AboutActivity activity;

	AboutUpdateListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateReturned(int statusCode, UpdateResponse updateInfo) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.hide();
		}
		// Any other status code gets no toast here.
		switch (statusCode) {
		case UpdateStatus.No: // has no update
			activity.showToast("已是最新版本!");
			break;
		case UpdateStatus.NoneWifi: // none wifi
			activity.showToast("没有wifi连接， 只在wifi下更新");
			break;
		case UpdateStatus.Timeout: // time out
			activity.showToast("链接超时，请重试!");
			break;
		}
	}
}
