/*
 * Screen metrics: the width is read from the resources' display metrics, and the status bar height
 * comes from AppUtils.
 */
package com.garsara.utils;

import android.content.Context;

import com.garsara.util.AppUtils;

/**
 * 屏幕尺寸工具类
 */
public class ScreenUtils {

    /** 屏幕宽度（px） */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return AppUtils.getStatusBarHeight(context);
    }
}
