/*
 * Message.what values the tasks send to a RequestHandler: START first, then optional
 * CONTENT_LENGTH and PROGRESS, then one outcome code, and FINISH last.
 */
package com.garsara.http;

/**
 * 网络请求状态码
 */
public class MessageCodes {

    public static final int MSG_START = 100;
    public static final int MSG_CONTENT_LENGTH = 110;
    public static final int MSG_PROGRESS = 111;
    public static final int MSG_SUCCESS = 200;
    public static final int MSG_CANCELED = 300;
    public static final int MSG_ERROR = 400;
    public static final int MSG_FINISH = 900;

    enum HttpMethod { // http请求类型
        GET, POST;
    }

}
