/*
 * SMS reply for a payment holding amount, moneytype and tokenid on top of BaseMsg; this class
 * offers setters only.
 */
package com.welmebex.mp.lib.domain;

/**
 * 支付短信返回
 */
public class PaymentSmsMessage extends BaseMsg {

	private String amount;
	private String moneytype;
	private String tokenid;

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setMoneytype(String moneytype) {
		this.moneytype = moneytype;
	}

	public void setTokenid(String tokenid) {
		this.tokenid = tokenid;
	}
}
