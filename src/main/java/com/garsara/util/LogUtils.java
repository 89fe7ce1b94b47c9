/*
 * Thin wrappers over Android Log debug and error output, plus printing to System.out. Methods
 * without a tag argument use the fixed tag "garsara".
 */
package com.garsara.util;

import android.content.Context;
import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {

    private static final String TAG = "garsara";

    /** 以Context的类名为标签输出调试日志 */
    public static void log(Context context, String msg) {
        // The tag is the Context's simple class name, such as "MainActivity"; a null context
        // throws NullPointerException.
        Log.d(context.getClass().getSimpleName(), msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    /** 输出到标准输出 */
    public static void print(String msg) {
        System.out.println(msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
