package com.welmebex.mp.lib.domain;

/**
 * 支付短信返回
 */
public class PaymentSmsMessage {

	private String amount;
	private String mid;
	private String moneytype;
	private String oid;
	private String sign;
	private String status;
	private String statusdesc;
	private String tokenid;

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setMoneytype(String moneytype) {
		this.moneytype = moneytype;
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

	public void setTokenid(String tokenid) {
		this.tokenid = tokenid;
	}
}
