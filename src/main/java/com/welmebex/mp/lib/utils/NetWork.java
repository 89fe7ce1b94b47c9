/*
 * Delegates to NetWorkUtils.netWorkType, so both return the same codes.
 */
package com.welmebex.mp.lib.utils;

import android.content.Context;

/**
 * 网络状态（同 NetWorkUtils）
 */
public class NetWork {

	/** 0：无网络 */
	public static int netWorkType(Context context) {
		return NetWorkUtils.netWorkType(context);
	}
}
