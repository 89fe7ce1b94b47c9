package com.garsara.utils;

/**
 * 同 {@link com.garsara.util.EncryptUtils#encrypt(String)}
 */
public class EncryptUtils {

    public static String encrypt(String password) {
        return com.garsara.util.EncryptUtils.encrypt(password);
    }
}
