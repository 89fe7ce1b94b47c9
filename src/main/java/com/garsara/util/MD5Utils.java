/*
 * Produces an MD5 string by forwarding to RequestHandler.md5 and returning its result as is.
 */
package com.garsara.util;

import com.garsara.net.RequestHandler;

/**
 * MD5摘要：32位小写十六进制，同 {@link RequestHandler#md5(String)}
 */
public class MD5Utils {

    public static String getMD5(String content) {
        return RequestHandler.md5(content);
    }
}
