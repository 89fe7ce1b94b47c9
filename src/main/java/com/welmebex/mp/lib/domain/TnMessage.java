/*
 * Reply carrying one string, bankrefnumber, beside BaseMsg's fields, with a getter and setter.
 */
package com.welmebex.mp.lib.domain;

/**
 * 银联流水号返回
 */
public class TnMessage extends BaseMsg {

	private String bankrefnumber;

	public String getBankrefnumber() {
		return bankrefnumber;
	}

	public void setBankrefnumber(String bankrefnumber) {
		this.bankrefnumber = bankrefnumber;
	}
}
