/*
 * Reacts to the gesture-lock switch by showing or hiding the gesture settings row to match it.
 * When the switch is turned off, it also clears any stored lock key, stops the gesture manager and
 * refreshes the activity's displayed gesture state.
 */
package com.telnovan.financing.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.telnovan.financing.ui.gesture.GestureManager;
import com.telnovan.financing.ui.gesture.GestureSettings;

/**
 * 切换开关回调
 *
 */
class GestureSwitchListener implements CompoundButton.OnCheckedChangeListener {

	final GestureSettingActivity gestureSettingActivity;

	GestureSwitchListener(GestureSettingActivity gestureSettingActivity) {
		this.gestureSettingActivity = gestureSettingActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Visibility follows the new state in both directions, but only the off case touches
		// stored settings.
		gestureSettingActivity.gestureSettingItem.setVisibility(isChecked ? View.VISIBLE : View.GONE);
		if (!isChecked) {
			// The toast appears only when a key actually existed, so turning off an unset lock is
			// silent; the stop and refresh calls still run in either case.
			if (!TextUtils.isEmpty(GestureSettings.getLockKey())) {
				GestureSettings.setLockKey(null);
				gestureSettingActivity.showShortToast("手势密码已关闭");
			}
			GestureManager.stop();
			gestureSettingActivity.refreshGestureState();
		}
	}
}
