/*
 * Payment reply extending PEQuickPayMsg with amount, moneytype, authcode, md5info, md5money and
 * pmode, all kept as strings, so nothing here formats or rounds money. Only amount and moneytype
 * have getters; the other four have setters only.
 */
package com.welmebex.mp.lib.domain;

/**
 * 外卡支付返回
 */
public class PEWildPayMsg extends PEQuickPayMsg {

	private static final long serialVersionUID = 1L;

	private String amount;
	private String moneytype;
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

	public void setPmode(String pmode) {
		this.pmode = pmode;
	}
}
