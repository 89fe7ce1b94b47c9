/*
 * Shows a one-button alert titled R.string.tip with the given message; the OK button has no
 * listener, so it only dismisses. Call it on the UI thread with a Context that can host a dialog.
 */
package com.welmebex.mp.lib.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.welmebex.mp.pay.R;

/**
 * 公共对话框
 */
public class CommonUtil {

	/** 提示信息对话框 */
	public static void showInfoDialog(Context activity, String msg) {
		new AlertDialog.Builder(activity).setTitle(R.string.tip).setMessage(msg)
				.setPositiveButton(R.string.ok, null).create().show();
	}
}
