/*
 * One card token made of bankname, cardmask, sign, tokenid, tokenindex, tokentype and
 * verifystatus, all strings. It does not extend BaseMsg and has setters only; UserTokens holds a
 * list of these for one userid.
 */
package com.welmebex.mp.lib.domain;

/**
 * 令牌
 */
public class Token {

	private String bankname;
	private String cardmask;
	private String sign;
	private String tokenid;
	private String tokenindex;
	private String tokentype;
	private String verifystatus;

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public void setCardmask(String cardmask) {
		this.cardmask = cardmask;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setTokenid(String tokenid) {
		this.tokenid = tokenid;
	}

	public void setTokenindex(String tokenindex) {
		this.tokenindex = tokenindex;
	}

	public void setTokentype(String tokentype) {
		this.tokentype = tokentype;
	}

	public void setVerifystatus(String verifystatus) {
		this.verifystatus = verifystatus;
	}
}
