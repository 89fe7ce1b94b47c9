package com.welmebex.mp.lib.domain;

/**
 * 消息（Constant.msgBean 的类型）
 */
public class MessageBean {
}
