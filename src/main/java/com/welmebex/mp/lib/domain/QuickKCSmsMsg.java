package com.welmebex.mp.lib.domain;

/**
 * 快捷开通短信返回（字段同 QuickPaySmsMsg）
 */
public class QuickKCSmsMsg extends QuickPaySmsMsg {
}
