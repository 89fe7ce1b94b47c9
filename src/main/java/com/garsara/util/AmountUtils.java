/*
 * Passes amount formatting unchanged to NumberUtils.formatAmount.
 */
package com.garsara.util;

/**
 * 同 {@link NumberUtils#formatAmount(double)}
 */
public class AmountUtils {

    public static String formatAmount(double amount) {
        return NumberUtils.formatAmount(amount);
    }
}
