package com.welmebex.mp.lib.domain;

/**
 * 商户参考号令牌
 */
public class MerrefToken {

	private String merref;
	private String mid;
	private String sign;
	private String status;
	private String statusdesc;
	private Token token;

	public void setMerref(String merref) {
		this.merref = merref;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusdesc(String statusdesc) {
		this.statusdesc = statusdesc;
	}

	public void setToken(Token token) {
		this.token = token;
	}
}
