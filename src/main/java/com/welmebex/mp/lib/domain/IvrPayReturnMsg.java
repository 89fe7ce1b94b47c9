/*
 * Extends QuickPayRetMsg with three string fields, bankname, bankoid and checkstatus, which can be
 * set but have no getters here.
 */
package com.welmebex.mp.lib.domain;

/**
 * IVR支付返回
 */
public class IvrPayReturnMsg extends QuickPayRetMsg {

	private String bankname;
	private String bankoid;
	private String checkstatus;

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public void setBankoid(String bankoid) {
		this.bankoid = bankoid;
	}

	public void setCheckstatus(String checkstatus) {
		this.checkstatus = checkstatus;
	}
}
