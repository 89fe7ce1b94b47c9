/*
 * Input validation: a bank card check that combines a 16-19 digit pattern with the Luhn checksum.
 */
package com.garsara.util;

/**
 * 输入校验工具类
 */
public class ValidateUtils {

    /** 银行卡号：16到19位数字，并通过Luhn校验 */
    public static boolean isBankCardNum(String cardNum) {
        if (cardNum == null || !cardNum.matches("\\d{16,19}")) {
            return false;
        }
        int sum = 0;
        // n counts from the rightmost digit, and every second digit is doubled, with 9 taken off
        // results over 9; for example 8 gives 16, then 7.
        for (int i = cardNum.length() - 1, n = 0; i >= 0; i--, n++) {
            int digit = cardNum.charAt(i) - '0';
            if (n % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        // The card passes only when the digit sum is a multiple of 10.
        return sum % 10 == 0;
    }
}
