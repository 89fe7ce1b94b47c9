/*
 * Signing reply with cardno, enctype, signdata, signstatus and tokenId, each a string with a
 * getter and setter beside BaseMsg's fields. The property is spelled tokenId here but tokenid in
 * Token and PaymentSmsMessage, so code that maps by property name must use each class's own
 * spelling.
 */
package com.welmebex.mp.lib.domain;

/**
 * 快捷签约返回
 */
public class QuickKCSignMsg extends BaseMsg {

	private static final long serialVersionUID = 1L;

	private String cardno;
	private String enctype;
	private String signdata;
	private String signstatus;
	private String tokenId;

	public String getCardno() {
		return cardno;
	}

	public String getEnctype() {
		return enctype;
	}

	public String getSigndata() {
		return signdata;
	}

	public String getSignstatus() {
		return signstatus;
	}

	public String getTokenId() {
		return tokenId;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public void setEnctype(String enctype) {
		this.enctype = enctype;
	}

	public void setSigndata(String signdata) {
		this.signdata = signdata;
	}

	public void setSignstatus(String signstatus) {
		this.signstatus = signstatus;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}
}
