/*
 * Receives the result of the silent update check started in UpdateHelper and logs each outcome.
 * When an update is found, it saves the update info through FileUtils, starting from the
 * previously stored download path, and stores the path it gets back. Statuses not listed in the
 * switch do nothing.
 */
package com.telnovan.financing.ui.gesture;

import android.content.Context;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;
import com.garsara.util.AppUtils;
import com.garsara.util.LogUtils;
import com.telnovan.financing.util.FileUtils;

class UpdateListener implements UmengUpdateListener {
	private final Context context;

	UpdateListener(Context context) {
		this.context = context;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		switch (updateStatus) {
		case UpdateStatus.No: // has no update
			LogUtils.log("静默下载--当前已是最新版本!  v" + AppUtils.getVersionName(context));
			break;
		case UpdateStatus.Yes: // has update
			LogUtils.log("静默下载--友盟发现新版本 (v" + updateInfo.version + ")，正在静默下载...");
			// The stored path is null before the first save. Whatever FileUtils returns, null
			// included, replaces the stored value.
			String downloadPath = FileUtils.saveUpdateInfo(updateInfo, UpdateHelper.getDownloadPath());
			UpdateHelper.setDownloadPath(downloadPath);
			break;
		case UpdateStatus.Timeout: // time out
			LogUtils.log("静默下载--链接超时，请重试!");
			break;
		case UpdateStatus.NoneWifi: // none wifi
			LogUtils.log("静默下载--没有wifi连接， 只在wifi下更新");
			break;
		}
	}
}
