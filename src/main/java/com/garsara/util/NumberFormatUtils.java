/*
 * Forwards to NumberUtils.formatDecimal, which rounds half up to the given number of decimal
 * places.
 */
package com.garsara.util;

/**
 * 同 {@link NumberUtils#formatDecimal(double, int)}
 */
public class NumberFormatUtils {

    public static String formatDecimal(double number, int digits) {
        return NumberUtils.formatDecimal(number, digits);
    }
}
