package com.welmebex.mp.lib.domain;

/**
 * 短信发送返回
 */
public class QuickPaySmsMsg {

	private String mid;
	private String oid;
	private String phone;
	private String sendstatus;
	private String sign;
	private String status;
	private String statusdesc;
	private boolean flag;

	public String getMid() {
		return mid;
	}

	public String getOid() {
		return oid;
	}

	public String getPhone() {
		return phone;
	}

	public String getSendstatus() {
		return sendstatus;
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

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSendstatus(String sendstatus) {
		this.sendstatus = sendstatus;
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
