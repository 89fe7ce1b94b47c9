/*
 * Turns text into its hash through HashUtils.hash; decode returns that hash.
 */
package com.garsara.util;

/**
 * 由明文字符串得出固定的名称或标记（单向，不可还原）：其MD5摘要，见 {@link HashUtils}
 */
public class StringCipher {

    public static String decode(String text) {
        return HashUtils.hash(text);
    }
}
