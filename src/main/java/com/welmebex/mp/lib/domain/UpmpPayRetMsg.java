package com.welmebex.mp.lib.domain;

/**
 * 银联支付结果返回（字段同 QuickPayRetMsg）
 */
public class UpmpPayRetMsg extends QuickPayRetMsg {
}
