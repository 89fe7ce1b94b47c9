/*
 * Reply to an opening request. It keeps cardno, enctype, openstatus and opendesc as plain strings
 * beside BaseMsg's fields, each with a getter and setter and no checks or conversion.
 */
package com.welmebex.mp.lib.domain;

/**
 * 银联开通返回
 */
public class PEUpopSignMsg extends BaseMsg {

	private String cardno;
	private String enctype;
	private String opendesc;
	private String openstatus;

	public String getCardno() {
		return cardno;
	}

	public String getEnctype() {
		return enctype;
	}

	public String getOpendesc() {
		return opendesc;
	}

	public String getOpenstatus() {
		return openstatus;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public void setEnctype(String enctype) {
		this.enctype = enctype;
	}

	public void setOpendesc(String opendesc) {
		this.opendesc = opendesc;
	}

	public void setOpenstatus(String openstatus) {
		this.openstatus = openstatus;
	}
}
