/*
 * User-facing error texts that HttpHelper.handleResponse sends as the MSG_ERROR payload when a
 * reply is not 200, is HTML, or cannot be read.
 */
package com.garsara.http;

/**
 * 错误消息
 */
public class ErrorMessages {

    public static final String CONNECT_FAILED = "连接服务器失败，请重试";
    public static final String CONNECT_FAILED_RETRY = "连接服务器失败，请重试";
    public static final String SERVER_DATA_ERROR = "服务器返回数据有误";
    public static final String INVALID_PARAMS = "请求参数不合法";
    public static final String URL_ENCODE_FAILED = "请求参数URL编码失败";
    public static final String SERVER_ADDRESS_CHANGED = "请求的服务器地址已发生改变";
    public static final String CONNECT_TIMEOUT = "连接服务器超时，请重试";
    public static final String NO_RESPONSE = "服务器无响应，请稍后再试";

}
