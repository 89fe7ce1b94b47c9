/*
 * Passes to CardUtils.maskCardNumber, so only the last four digits stay visible.
 */
package com.garsara.util;

/**
 * 同 {@link CardUtils#maskCardNumber(String)}
 */
public class CardNumberUtils {

    public static String formatCardNumber(String cardNumber) {
        return CardUtils.maskCardNumber(cardNumber);
    }
}
