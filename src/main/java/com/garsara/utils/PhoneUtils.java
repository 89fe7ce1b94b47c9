package com.garsara.utils;

import android.content.Context;

/**
 * 同 {@link com.garsara.util.PhoneUtils#call(Context, String)}
 */
public class PhoneUtils {

    public static void call(Context context, String number) {
        com.garsara.util.PhoneUtils.call(context, number);
    }
}
