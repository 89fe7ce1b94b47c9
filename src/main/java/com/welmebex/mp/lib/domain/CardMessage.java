/*
 * Card query reply adding three write-only string fields to BaseMsg; it declares no
 * serialVersionUID, so Java computes one from the class's shape.
 */
package com.welmebex.mp.lib.domain;

/**
 * 卡信息查询返回
 */
public class CardMessage extends BaseMsg {

	private String cardtype;
	private String infotype;
	private String merref;

	public void setCardtype(String cardtype) {
		this.cardtype = cardtype;
	}

	public void setInfotype(String infotype) {
		this.infotype = infotype;
	}

	public void setMerref(String merref) {
		this.merref = merref;
	}
}
