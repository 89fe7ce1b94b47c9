/*
 * Payment reply that declares only a serial version; its fields come from PEQuickPayMsg.
 */
package com.welmebex.mp.lib.domain;

/**
 * 银联支付返回（字段同 PEQuickPayMsg）
 */
public class PEUpopPayMsg extends PEQuickPayMsg {

	private static final long serialVersionUID = 1L;
}
