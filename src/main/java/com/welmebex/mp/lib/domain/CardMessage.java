package com.welmebex.mp.lib.domain;

/**
 * 卡信息查询返回
 */
public class CardMessage {

	private String cardtype;
	private String infotype;
	private String merref;
	private String mid;
	private String sign;
	private String status;
	private String statusdesc;

	public void setCardtype(String cardtype) {
		this.cardtype = cardtype;
	}

	public void setInfotype(String infotype) {
		this.infotype = infotype;
	}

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
