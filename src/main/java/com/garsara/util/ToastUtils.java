/*
 * Shows toasts in two durations: show and showToast both use LENGTH_LONG, and showShortToast uses
 * LENGTH_SHORT.
 */
package com.garsara.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具类
 */
public class ToastUtils {

    /** 长时间显示 */
    public static void showToast(Context context, String msg) {
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void show(Context context, String msg) {
        showToast(context, msg);
    }

    /** 短时间显示 */
    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
