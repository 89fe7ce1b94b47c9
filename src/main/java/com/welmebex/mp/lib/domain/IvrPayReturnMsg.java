package com.welmebex.mp.lib.domain;

/**
 * IVR支付返回
 */
public class IvrPayReturnMsg {

	private String bankname;
	private String bankoid;
	private String checkstatus;
	private String currency;
	private String orderamount;
	private String pstatus;
	private String pstring;
	private String sign;
	private String status;
	private String statusdesc;

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public void setBankoid(String bankoid) {
		this.bankoid = bankoid;
	}

	public void setCheckstatus(String checkstatus) {
		this.checkstatus = checkstatus;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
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

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusdesc(String statusdesc) {
		this.statusdesc = statusdesc;
	}
}
