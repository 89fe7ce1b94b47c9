/*
 * Phone helpers: validation and masking are handed to MobileUtils, and call opens the system
 * dialer with a number filled in.
 */
package com.garsara.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 电话工具类，号码规则见 {@link MobileUtils}
 */
public class PhoneUtils {

    public static boolean isPhoneNumber(String phone) {
        return MobileUtils.isMobileNumber(phone);
    }

    public static String maskPhone(String phone) {
        return MobileUtils.maskMobile(phone);
    }

    public static String formatMobile(String phone) {
        return MobileUtils.formatMobile(phone);
    }

    /** 打开拨号界面并填好号码（无需运行时电话权限） */
    public static void call(Context context, String number) {
        // ACTION_DIAL only fills in the dialer; the user still has to press call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        // NEW_TASK lets a non-Activity context, such as the application context, start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
