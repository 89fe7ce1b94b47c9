/*
 * Token-creation reply adding five string fields, tokenid among them, to BaseMsg's. They have
 * setters only, and no serialVersionUID is declared, so Java derives one.
 */
package com.welmebex.mp.lib.domain;

/**
 * 创建令牌返回
 */
public class CreateTokenMessage extends BaseMsg {

	private String cardmask;
	private String merref;
	private String tokenid;
	private String tokentype;
	private String userid;

	public void setCardmask(String cardmask) {
		this.cardmask = cardmask;
	}

	public void setMerref(String merref) {
		this.merref = merref;
	}

	public void setTokenid(String tokenid) {
		this.tokenid = tokenid;
	}

	public void setTokentype(String tokentype) {
		this.tokentype = tokentype;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
