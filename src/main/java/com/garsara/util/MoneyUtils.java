/*
 * Money formatting entry points that forward to NumberUtils, giving either the grouped display
 * form or the short form with trailing zeros removed.
 */
package com.garsara.util;

/**
 * 金额格式化，见 {@link NumberUtils}
 */
public class MoneyUtils {

    /** 显示用金额，如 "10,000.00" */
    public static String formatMoney(double money) {
        return NumberUtils.formatMoney(money);
    }

    /** 简短金额，如 "50" */
    public static String format(double money) {
        return NumberUtils.formatMinAmount(money);
    }
}
