package com.garsara.utils;

/**
 * 同 {@link com.garsara.util.NumberUtils#formatAmount(double)}
 */
public class NumberUtils {

    public static String formatAmount(double amount) {
        return com.garsara.util.NumberUtils.formatAmount(amount);
    }
}
