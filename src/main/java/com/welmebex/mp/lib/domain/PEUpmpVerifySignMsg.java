/*
 * Verify-payment reply with PEQuickPayMsg's fields, filled by PEUpmpVerifySignMsgParser.
 */
package com.welmebex.mp.lib.domain;

/**
 * 银联验证支付返回（字段同 PEQuickPayMsg）
 */
public class PEUpmpVerifySignMsg extends PEUpmpPayMsg {

	private static final long serialVersionUID = 1L;
}
