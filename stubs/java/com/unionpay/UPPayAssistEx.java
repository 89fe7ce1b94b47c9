/*
 * Plain stand-in for the UnionPay payment plug-in's entry point (a separate app on a device, not served
 * by any registry): no plug-in is installed here, so startPay reports it missing and nothing is installed.
 */
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {

	private static final int PLUGIN_NOT_INSTALLED = -1;

	public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
		return PLUGIN_NOT_INSTALLED;
	}

	public static void installUPPayPlugin(Context context) {
	}
}
