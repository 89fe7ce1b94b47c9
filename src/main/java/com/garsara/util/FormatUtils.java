/*
 * Display formatters: money, one-decimal and username formatting are handed to NumberUtils and
 * MobileUtils, while ID numbers are masked here.
 */
package com.garsara.util;

/**
 * 显示格式化工具类
 */
public class FormatUtils {

    public static String formatMoney(double money) {
        return NumberUtils.formatMoney(money);
    }

    /** 一位小数，如 "500.0" */
    public static String formatDecimal(double number) {
        return NumberUtils.formatDecimal(number, 1);
    }

    /** 同 {@link MobileUtils#maskUsername(String)} */
    public static String formatUsername(String username) {
        return MobileUtils.maskUsername(username);
    }

    /** 身份证号保留前4位和后4位，如 "1101**********1234"；不足9位的原样返回 */
    public static String formatIdCard(String idCard) {
        // Null and strings under 9 characters come back as given, because masking keeps four
        // characters at each end and needs at least one star between them.
        if (idCard == null || idCard.length() < 9) {
            return idCard;
        }
        StringBuilder sb = new StringBuilder(idCard.substring(0, 4));
        // Stars replace every character from index 4 up to length-4, so an 18-character number
        // gets 10 stars.
        for (int i = 4; i < idCard.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(idCard.substring(idCard.length() - 4)).toString();
    }
}
