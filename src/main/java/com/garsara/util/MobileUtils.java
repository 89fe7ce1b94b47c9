/*
 * Checks mainland mobile numbers against a pattern and masks them for display. The aliases all
 * route to these two methods.
 */
package com.garsara.util;

import java.util.regex.Pattern;

/**
 * 手机号码工具类
 */
public class MobileUtils {

    // 大陆手机号：1开头，第二位3-9，共11位数字
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNumber(String mobile) {
        // Null is rejected before matching. matches() needs the whole string to fit, so spaces or
        // a "+86" prefix fail.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isMobile(String mobile) {
        return isMobileNumber(mobile);
    }

    /** 隐藏中间4位，如 "138****1234"；不足11位的原样返回 */
    public static String maskMobile(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        // Keeps indices 0-2 and everything from index 7 on, so "13812341234" becomes
        // "138****1234"; longer input keeps its extra tail.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    public static String maskUsername(String username) {
        return maskMobile(username);
    }

    public static String formatMobile(String mobile) {
        return maskMobile(mobile);
    }
}
