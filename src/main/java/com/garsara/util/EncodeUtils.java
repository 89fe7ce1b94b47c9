/*
 * Hands password encoding to EncryptUtils.encrypt and returns its result unchanged.
 */
package com.garsara.util;

/**
 * 同 {@link EncryptUtils#encrypt(String)}
 */
public class EncodeUtils {

    public static String encode(String password) {
        return EncryptUtils.encrypt(password);
    }
}
