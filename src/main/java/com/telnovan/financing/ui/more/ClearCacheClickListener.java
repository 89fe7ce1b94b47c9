/*
 * Forwards a tap on the settings clear-cache row to SettingActivity, which opens the confirmation
 * dialog.
 */
package com.telnovan.financing.ui.more;

import android.view.View;

class ClearCacheClickListener implements View.OnClickListener {
	final SettingActivity activity;

	ClearCacheClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showClearCacheDialog();
	}
}
