/*
 * Update helpers built on online config parameters and a silent update agent. getSavedVersionCode
 * and isMustUpdate read remote parameters on demand. checkUpdateSilently starts a background
 * update only when the WiFi auto-update setting is on and WiFi is connected, and it installs an
 * UpdateListener. That listener writes the download path back through the preference accessors
 * here. Those accessors use a private preferences file reached through App.appContext.
 */
package com.telnovan.financing.ui.gesture;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.telnovan.financing.App;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.garsara.util.AppUtils;
import com.garsara.util.LogUtils;
import com.garsara.util.StringCipher;

public class UpdateHelper {
	/** 友盟SHARED_PREFERENCE的名称 **/
	private static final String UPDATE_PREFS_NAME = "umeng_update_config";

	/**
	 * Returns 0 when the parameter is missing, empty or not an integer, so callers should treat 0
	 * as unknown. The elapsed time is always logged.
	 */
	public static int getSavedVersionCode(Context context) {
		long time = System.currentTimeMillis();
		String paramValue = MobclickAgent.getConfigParams(context, "newVersionCode");
		LogUtils.log("友盟保存的版本号：" + paramValue);
		int versionCode = 0;
		if (!TextUtils.isEmpty(paramValue)) {
			try {
				versionCode = Integer.parseInt(paramValue);
			} catch (NumberFormatException e) {
			}
		}
		if (versionCode > 0) {
			LogUtils.log("友盟保存的最新版本号为：" + versionCode);
			LogUtils.log("当前应用程序的版本号为：" + AppUtils.getVersionCode(context));
		}
		LogUtils.log("获取友盟在线参数的版本号耗时：" + (System.currentTimeMillis() - time) + "毫秒");
		return versionCode;
	}

	/** 静默更新 **/
	public static void checkUpdateSilently(Context context) {
		if (GestureSettings.isWifiAutoUpdate() && AppUtils.isWifiConnected(context)) {
			// Settings are applied in order and silentUpdate comes last, so the style, WiFi-only
			// mode, notification, delta mode and listener are all in place before the check
			// starts.
			UmengUpdateAgent.setDefault();
			// 设置更新提示样式
			UmengUpdateAgent.setUpdateUIStyle(1);
			// 仅在WiFi下自动更新
			UmengUpdateAgent.setUpdateOnlyWifi(true);
			// 设置在通知栏显示下载信息
			UmengUpdateAgent.setRichNotification(true);
			UmengUpdateAgent.setDeltaUpdate(true);
			UmengUpdateAgent.setUpdateListener(new UpdateListener(context));
			UmengUpdateAgent.silentUpdate(context);
		}
	}

	/** 是否强制更新 **/
	public static boolean isMustUpdate(Context context) {
		// Only the exact string "true" counts; null, "TRUE" or "1" give false.
		return "true".equals(MobclickAgent.getConfigParams(context, "isMustUpdate"));
	}

	private static SharedPreferences getPrefs() {
		// Uses App.appContext rather than a passed context, so it needs that field set first.
		return App.appContext.getSharedPreferences(StringCipher.decode(UPDATE_PREFS_NAME), Context.MODE_PRIVATE);
	}

	public static boolean setDownloadPath(String path) {
		// commit writes synchronously and returns whether the write succeeded.
		return getPrefs().edit().putString("downloadPath", path).commit();
	}

	public static String getDownloadPath() {
		return getPrefs().getString("downloadPath", null);
	}

	public static boolean setCacheNewVersion(boolean param) {
		return getPrefs().edit().putBoolean("isCacheNewVersion", param).commit();
	}

	public static boolean isCacheNewVersion() {
		return getPrefs().getBoolean("isCacheNewVersion", false);
	}
}
