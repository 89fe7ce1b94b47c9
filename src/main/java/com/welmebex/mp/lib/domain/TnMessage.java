package com.welmebex.mp.lib.domain;

/**
 * 银联流水号返回
 */
public class TnMessage {

	private String bankrefnumber;
	private String mid;
	private String oid;
	private String sign;
	private String status;
	private String statusdesc;
	private boolean flag;

	public String getBankrefnumber() {
		return bankrefnumber;
	}

	public String getMid() {
		return mid;
	}

	public String getOid() {
		return oid;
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

	public void setBankrefnumber(String bankrefnumber) {
		this.bankrefnumber = bankrefnumber;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setOid(String oid) {
		this.oid = oid;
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
