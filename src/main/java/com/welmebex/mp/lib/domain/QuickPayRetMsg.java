/*
 * Payment result reply adding currency and orderamount to PEQuickPayMsg's fields; both are
 * set-only strings.
 */
package com.welmebex.mp.lib.domain;

/**
 * 支付结果返回
 */
public class QuickPayRetMsg extends PEQuickPayMsg {

	private String currency;
	private String orderamount;

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setOrderamount(String orderamount) {
		this.orderamount = orderamount;
	}
}
