package com.welmebex.mp.lib.domain;

/**
 * 银联短信返回（字段同 QuickPaySmsMsg）
 */
public class PEUpmpVerifySmsMsg extends QuickPaySmsMsg {
}
