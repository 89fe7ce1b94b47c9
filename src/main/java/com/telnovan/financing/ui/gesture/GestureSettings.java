/*
 * Reads and writes app options through EncryptedPreferences, one fixed key per option, so every
 * value belongs to the current user's file. Getters supply defaults when nothing is stored: true
 * for push, audio, Wi-Fi auto update and saving search keys, false or 0 for the rest, and null for
 * the lock key. Setters return the commit result.
 */
package com.telnovan.financing.ui.gesture;

import com.telnovan.financing.App;

/**
 * 设置选项，本地持久化存储
 */
public class GestureSettings {

	public static boolean isMustUnlockScreen() {
		return EncryptedPreferences.getBoolean("isMustUnlockScreen", false);
	}

	public static boolean setMustUnlockScreen(boolean must) {
		return EncryptedPreferences.putBoolean("isMustUnlockScreen", must);
	}

	public static String getLockKey() {
		// Null when unset; GestureManager treats null or empty as no gesture lock and shows no
		// lock screen.
		return EncryptedPreferences.getString("lock_key", null);
	}

	public static boolean setLockKey(String lockKey) {
		return EncryptedPreferences.putString("lock_key", lockKey);
	}

	public static int getUnlockErrorCount() {
		return EncryptedPreferences.getInt("unlockErrorCount", 0);
	}

	public static boolean setUnlockErrorCount(int count) {
		return EncryptedPreferences.putInt("unlockErrorCount", count);
	}

	public static boolean isTactileFeedback() {
		return EncryptedPreferences.getBoolean("isTactileFeedback", false);
	}

	public static boolean setTactileFeedback(boolean isTactileFeedback) {
		return EncryptedPreferences.putBoolean("isTactileFeedback", isTactileFeedback);
	}

	public static boolean isAnimUsable() {
		return EncryptedPreferences.getBoolean("isAnimUsable", false);
	}

	public static boolean setAnimUsable(boolean isAnimUsable) {
		return EncryptedPreferences.putBoolean("isAnimUsable", isAnimUsable);
	}

	public static boolean isPushCanable() {
		return EncryptedPreferences.getBoolean("isPushCanable", true);
	}

	public static boolean setPushCanable(boolean isPushCanable) {
		return EncryptedPreferences.putBoolean("isPushCanable", isPushCanable);
	}

	public static boolean isAudioUsable() {
		return EncryptedPreferences.getBoolean("isAudioUsable", true);
	}

	public static boolean setAudioUsable(boolean isAudioUsable) {
		// App.handleFlags gets the new audio value paired with the currently stored shake value,
		// and runs before the store, so it sees the change even if the commit fails.
		App.handleFlags(isAudioUsable, isShakeUsable());
		return EncryptedPreferences.putBoolean("isAudioUsable", isAudioUsable);
	}

	public static boolean isShakeUsable() {
		return EncryptedPreferences.getBoolean("isShakeUsable", false);
	}

	public static boolean setShakeUsable(boolean isShakeUsable) {
		// Same pairing as setAudioUsable: the new shake value with the stored audio value.
		App.handleFlags(isAudioUsable(), isShakeUsable);
		return EncryptedPreferences.putBoolean("isShakeUsable", isShakeUsable);
	}

	public static boolean isUseInWifi() {
		return EncryptedPreferences.getBoolean("isUseInWifi", false);
	}

	public static boolean setUseInWifi(boolean useInWifi) {
		return EncryptedPreferences.putBoolean("isUseInWifi", useInWifi);
	}

	public static boolean isWifiAutoUpdate() {
		return EncryptedPreferences.getBoolean("isWifiAutoUpdate", true);
	}

	public static boolean setWifiAutoUpdate(boolean isWifiAutoUpdate) {
		// The value is committed first; a true value then triggers one silent update check, false
		// triggers none, and the returned result is the commit's alone.
		boolean result = EncryptedPreferences.putBoolean("isWifiAutoUpdate", isWifiAutoUpdate);
		if (isWifiAutoUpdate) {
			// 如果设置为自动嗅探更新新版，则立即执行一次
			UpdateHelper.checkUpdateSilently(App.appContext);
		}
		return result;
	}

	public static boolean isSaveSearchKey() {
		return EncryptedPreferences.getBoolean("isSaveSearchKey", true);
	}

	public static boolean setSaveSearchKey(boolean save) {
		return EncryptedPreferences.putBoolean("isSaveSearchKey", save);
	}

	public static boolean setLastCreateVerifyCodeTime(long time) {
		return EncryptedPreferences.putLong("lastCreateVerifyCodeTime", time);
	}

	public static long getLastCreateVerifyCodeTime() {
		return EncryptedPreferences.getLong("lastCreateVerifyCodeTime", 0);
	}

}
