/*
 * Formats doubles through BigDecimal with half-up rounding. The results are fixed-decimal strings,
 * trimmed short amounts, or grouped money strings with US separators.
 */
package com.garsara.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 数字、金额格式化工具类（四舍五入）
 */
public class NumberUtils {

    /** 保留digits位小数，末尾的0保留，不分组，如 formatDecimal(8.0, 1) = "8.0" */
    public static String formatDecimal(double number, int digits) {
        // BigDecimal.valueOf starts from the double's shortest decimal string, so 2.675 rounds
        // half up to "2.68" instead of being pulled down by binary error.
        return BigDecimal.valueOf(number).setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** 两位小数，如 "1000.00" */
    public static String formatDecimal(double number) {
        return formatDecimal(number, 2);
    }

    public static String format(double number) {
        return formatDecimal(number, 2);
    }

    /** 金额：两位小数，不分组，可放回输入框，如 "1000000.00" */
    public static String formatAmount(double amount) {
        return formatDecimal(amount, 2);
    }

    /** 起投金额等简短金额：去掉末尾的0，如 1000.0 为 "1000"，100.5 为 "100.5" */
    public static String formatMinAmount(double amount) {
        // Rounds before stripping zeros. 1000.00 strips to 1E+3, and toPlainString turns that back
        // into "1000".
        return BigDecimal.valueOf(amount).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** 显示用金额：千分位分组，两位小数，如 "10,000.00" */
    public static String formatMoney(double money) {
        // US symbols force "," and "." whatever the device locale is. Rounding through
        // formatDecimal first means DecimalFormat never rounds again, so 1234567.891 gives
        // "1,234,567.89".
        DecimalFormat format = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(new BigDecimal(formatDecimal(money, 2)));
    }
}
