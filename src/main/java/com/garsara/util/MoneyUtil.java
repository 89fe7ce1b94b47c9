/*
 * Alias that forwards to MoneyUtils.format, the short money form without trailing zeros.
 */
package com.garsara.util;

/**
 * 同 {@link MoneyUtils}
 */
public class MoneyUtil {

    public static String format(double money) {
        return MoneyUtils.format(money);
    }
}
