package com.welmebex.mp.lib.domain;

/**
 * 修改令牌返回
 */
public class ModifyTokenMessage {

	private String merref;
	private String mid;
	private String sign;
	private String status;
	private String statusdesc;
	private String tokenid;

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

	public void setTokenid(String tokenid) {
		this.tokenid = tokenid;
	}
}
