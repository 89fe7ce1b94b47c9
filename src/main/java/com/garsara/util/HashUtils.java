/*
 * Hashes content by forwarding to MD5Utils.getMD5 and returning its result unchanged.
 */
package com.garsara.util;

/**
 * 字符串散列，同 {@link MD5Utils#getMD5(String)}
 */
public class HashUtils {

    public static String hash(String content) {
        return MD5Utils.getMD5(content);
    }
}
