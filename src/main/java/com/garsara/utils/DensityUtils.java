/*
 * Alias that converts dp to pixels by forwarding to DisplayUtils.dpToPx with the same arguments.
 */
package com.garsara.utils;

import android.content.Context;

import com.garsara.util.DisplayUtils;

/**
 * 同 {@link DisplayUtils#dpToPx(Context, float)}
 */
public class DensityUtils {

    public static int dip2px(Context context, float dp) {
        return DisplayUtils.dpToPx(context, dp);
    }
}
