package com.welmebex.mp.lib.domain;

/**
 * 银联开通返回
 */
public class PEUpopSignMsg {

	private String cardno;
	private String enctype;
	private String mid;
	private String oid;
	private String opendesc;
	private String openstatus;
	private String sign;
	private String status;
	private String statusdesc;
	private boolean flag;

	public String getCardno() {
		return cardno;
	}

	public String getEnctype() {
		return enctype;
	}

	public String getMid() {
		return mid;
	}

	public String getOid() {
		return oid;
	}

	public String getOpendesc() {
		return opendesc;
	}

	public String getOpenstatus() {
		return openstatus;
	}

	public String getSign() {
		return sign;
	}

	public String getStatus() {
		return status;
	}

	public String getStatusdesc() {
		return statusdesc;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public void setEnctype(String enctype) {
		this.enctype = enctype;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public void setOpendesc(String opendesc) {
		this.opendesc = opendesc;
	}

	public void setOpenstatus(String openstatus) {
		this.openstatus = openstatus;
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

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
