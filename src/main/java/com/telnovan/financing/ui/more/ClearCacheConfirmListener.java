/*
 * Confirm action of the clear-cache dialog: it deletes SettingActivity's image, data and voice
 * folders. It then recomputes the cache label from what remains on disk rather than assuming zero.
 */
package com.telnovan.financing.ui.more;

import android.view.View;

import com.telnovan.financing.util.FileUtils;
import com.garsara.dialog.CallDialog;

class ClearCacheConfirmListener implements CallDialog.ButtonListener {
	final SettingActivity activity;

	ClearCacheConfirmListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v, CallDialog dialog) {
		dialog.dismiss();
		FileUtils.deleteDirectory(activity.imageDir);
		FileUtils.deleteDirectory(activity.dataDir);
		FileUtils.deleteDirectory(activity.voiceDir);
		activity.cacheSize.setText(activity.calcCacheSize());
	}
}
