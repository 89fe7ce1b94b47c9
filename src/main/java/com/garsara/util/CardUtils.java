/*
 * Masks bank card numbers for display.
 */
package com.garsara.util;

/**
 * 银行卡号工具类
 */
public class CardUtils {

    /** 只显示末4位，如 "**** **** **** 1234"；不足4位的原样返回 */
    public static String maskCardNumber(String cardNumber) {
        if (cardNumber == null || cardNumber.length() < 4) {
            return cardNumber;
        }
        // For example, 6222021234 gives "**** **** **** 1234". The star prefix is fixed whatever
        // the real length.
        return "**** **** **** " + cardNumber.substring(cardNumber.length() - 4);
    }
}
