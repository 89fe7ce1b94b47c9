/*
 * Connects the gesture view to the gesture activity in two modes, chosen by the static
 * GestureActivity.setMode flag. In set mode the view gets no saved key and each draw is previewed
 * in the grid adapter. The first success there stores the pattern in the view for confirmation;
 * the second encrypts and saves it, resets the unlock state and starts the gesture manager. In
 * unlock mode the saved key is decrypted for the view. A success clears the must-unlock flag and
 * the error count, while wrong patterns count toward a limit of five that logs the user out.
 */
package com.telnovan.financing.ui.user;

import android.view.View;

import com.telnovan.financing.App;
import com.telnovan.financing.R;
import com.telnovan.financing.ui.gesture.GestureManager;
import com.telnovan.financing.ui.gesture.GestureSettings;
import com.telnovan.financing.util.CryptoUtil;
import com.garsara.view.GestureView;

class GestureViewCallback implements GestureView.Callback {

	final GestureActivity gestureActivity;

	GestureViewCallback(GestureActivity gestureActivity) {
		this.gestureActivity = gestureActivity;
	}

	/**
	 * 返回当前用户手势密码原文，设置模式返回null
	 *
	 * @return 当前手势密码原文
	 */
	@Override
	public String getSavedKey() {
		// Set mode has no stored key to check against, so null is returned without reading
		// settings.
		if (GestureActivity.setMode) {
			return null;
		} else {
			String key = GestureSettings.getLockKey(); // 取出加密后的手势密码
			key = CryptoUtil.decryptDefault(key); // 解密
			return key; // 返回加密前的明文密码
		}
	}

	/**
	 * 设置模式下把本次手势密码传给预览控件
	 *
	 * @param key 本次手势密码
	 */
	@Override
	public void onInput(String key) {
		// The null check skips the preview when the activity has no grid adapter.
		if (GestureActivity.setMode && gestureActivity.gridAdapter != null) {
			gestureActivity.gridAdapter.setPattern(key);
		}
	}

	/**
	 * 解锁或设置手势密码成功
	 *
	 * @param key 手势密码原文
	 */
	@Override
	public void onSuccess(String key) {
		if (GestureActivity.setMode) {
			gestureActivity.resetView.setVisibility(View.VISIBLE);
			if (!gestureActivity.hasDrawn) { // 若是第一次画手势密码(还没确认)
				gestureActivity.showMessageRes(true, R.string.gesture_set_2);
				// 记录第一次的手势，等待再次绘制
				gestureActivity.gestureView.setKey(key);
				// hasDrawn is what routes the next success to the save branch below instead of
				// back here.
				gestureActivity.hasDrawn = true;
			} else { // 第二次绘制完成，保存手势密码
				gestureActivity.showMessageRes(true, R.string.gesture_set_ok);
				gestureActivity.showShortToast("手势密码设置成功");
				// Only the encrypted form is stored; getSavedKey reverses it with decryptDefault
				// in unlock mode.
				key = CryptoUtil.encryptDefault(key); // 加密
				GestureSettings.setLockKey(key); // 保存加密后的手势密码
				// Saving a new key also clears any pending forced unlock and the failure count, so
				// an earlier lockout state does not carry over to the new pattern.
				GestureSettings.setMustUnlockScreen(false);
				GestureSettings.setUnlockErrorCount(0);
				GestureManager.start();
				gestureActivity.finish();
			}
		} else {
			gestureActivity.showMessageRes(true, R.string.gesture_unlock_ok);
			// A successful unlock resets the same two settings as saving a key, but leaves the
			// stored key itself unchanged.
			GestureSettings.setMustUnlockScreen(false);
			GestureSettings.setUnlockErrorCount(0);
			gestureActivity.finish();
		}
	}

	/**
	 * 手势密码失败回调<br>
	 *
	 * @param error 错误码
	 */
	@Override
	public void onError(int error) {
		// 错误码定义：
		// 1:点的个数不够，重新绘制
		// 2:两次输入的手势不一致，重新绘制
		// 3:手势密码错误

		switch (error) {
		// Error codes other than these three match no case and do nothing.
		case GestureView.ERROR_TOO_SHORT: // 点的个数不够，重新绘制
			gestureActivity.showMessage(false, String.format(gestureActivity.setShortHint, 4));
			break;
		case GestureView.ERROR_NOT_SAME: // 两次输入的手势不一致，重新绘制
			gestureActivity.showMessage(false, gestureActivity.getString(R.string.gesture_set_unlike));
			break;
		case GestureView.ERROR_WRONG: // 手势密码错误
			// The counter on the activity is incremented before it is stored, so the saved count
			// and the shown count stay equal. For example, after two earlier failures this one
			// makes the count 3, and the hint is formatted with 5 - 3 = 2.
			int errorCount = ++gestureActivity.unlockErrorCount; // 错误次数+1
			GestureSettings.setUnlockErrorCount(errorCount);
			if (gestureActivity.unlockErrorCount < 5) {
				gestureActivity.showMessage(false, String.format(gestureActivity.unlockNoHint, 5 - gestureActivity.unlockErrorCount));
				gestureActivity.resetView.setVisibility(View.GONE); // 隐藏"重置手势密码"文本
				// On a wrong attempt the reset link is hidden and the find link is shown in its
				// place.
				gestureActivity.findView.setVisibility(View.VISIBLE);
			} else {
				// 错误达到5次，注销用户
				GestureSettings.setLockKey(null); // 清除当前手势密码
				// The key is cleared before logout so that no stored gesture is left afterwards,
				// and the fail dialog is shown only once both steps are done.
				App.logout();
				gestureActivity.showFailDialog();
			}
			break;
		}
	}
}
