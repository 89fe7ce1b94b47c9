package com.welmebex.mp.lib.domain;

import java.io.Serializable;

/**
 * 外卡支付返回
 */
public class PEWildPayMsg implements Serializable {

	private static final long serialVersionUID = 1L;

	private String amount;
	private String moneytype;
	private String oid;
	private String pstatus;
	private String pstring;
	private String sign;
	private String status;
	private String statusdesc;
	private boolean flag;
	private String authcode;
	private String md5info;
	private String md5money;
	private String pmode;

	public String getAmount() {
		return amount;
	}

	public String getMoneytype() {
		return moneytype;
	}

	public String getOid() {
		return oid;
	}

	public String getPstatus() {
		return pstatus;
	}

	public String getPstring() {
		return pstring;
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

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setAuthcode(String authcode) {
		this.authcode = authcode;
	}

	public void setMd5info(String md5info) {
		this.md5info = md5info;
	}

	public void setMd5money(String md5money) {
		this.md5money = md5money;
	}

	public void setMoneytype(String moneytype) {
		this.moneytype = moneytype;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public void setPmode(String pmode) {
		this.pmode = pmode;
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

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
