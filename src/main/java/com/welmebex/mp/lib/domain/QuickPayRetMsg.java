package com.welmebex.mp.lib.domain;

/**
 * 支付结果返回
 */
public class QuickPayRetMsg {

	private String currency;
	private String oid;
	private String orderamount;
	private String pstatus;
	private String pstring;
	private String sign;
	private String statusdesc;

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public void setOrderamount(String orderamount) {
		this.orderamount = orderamount;
	}

	public void setPstatus(String pstatus) {
		this.pstatus = pstatus;
	}

	public void setPstring(String pstring) {
		this.pstring = pstring;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setStatusdesc(String statusdesc) {
		this.statusdesc = statusdesc;
	}
}
