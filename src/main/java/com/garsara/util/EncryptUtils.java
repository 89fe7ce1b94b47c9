/*
 * Forwards a password to MD5Utils.getMD5 and returns that string unchanged.
 */
package com.garsara.util;

/**
 * 密码加密：登录密码和交易密码以其MD5摘要（32位小写十六进制，见 {@link MD5Utils}）发送，
 * 服务端保存并比较同样的摘要。
 */
public class EncryptUtils {

    public static String encrypt(String password) {
        return MD5Utils.getMD5(password);
    }
}
