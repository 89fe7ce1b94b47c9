/*
 * String helpers: dropping a single trailing dot, and masking a display name through MobileUtils.
 */
package com.garsara.util;

/**
 * 字符串工具类
 */
public class StringUtils {

    /** 去掉末尾的小数点，如 "12." 为 "12" */
    public static String removeTrailingDot(String text) {
        // Only one dot is removed, so "12.." becomes "12.".
        if (text != null && text.endsWith(".")) {
            return text.substring(0, text.length() - 1);
        }
        return text;
    }

    /** 显示用的用户名（手机号隐藏中间4位） */
    public static String formatDisplayName(String name) {
        return MobileUtils.maskUsername(name);
    }
}
