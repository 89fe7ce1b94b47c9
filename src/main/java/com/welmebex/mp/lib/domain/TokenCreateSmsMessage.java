package com.welmebex.mp.lib.domain;

/**
 * 创建令牌短信返回
 */
public class TokenCreateSmsMessage {

	private String merref;
	private String mid;
	private String sign;
	private String status;
	private String statusdesc;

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
}
