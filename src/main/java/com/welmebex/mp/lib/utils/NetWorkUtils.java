/*
 * Reads connectivity and WIFI state from Android system services: netWorkType classifies the
 * active network as a small code, and getMacAddr reports the WIFI interface address.
 */
package com.welmebex.mp.lib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * 网络状态
 */
public class NetWorkUtils {

	/** 0：无网络；1：WIFI；2：移动网络；3：其他 */
	public static int netWorkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager counts as no network rather than throwing.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// A network that exists but is not connected yet, for example one still connecting, also
		// gives 0.
		if (info == null || !info.isConnected()) {
			return 0;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return 1;
		}
		// Anything that is neither WIFI nor mobile, such as Ethernet, gives 3.
		return info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 3;
	}

	/** 本机 WIFI 网卡地址，如 "aa:bb:cc:dd:ee:ff" */
	public static String getMacAddr(Context context) {
		// Uses the application context, so the service does not hold on to an Activity.
		WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wm.getConnectionInfo().getMacAddress();
	}
}
