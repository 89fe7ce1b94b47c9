/*
 * Payment reply that adds pstatus and pstring to BaseMsg's common fields; several reply types in
 * this package extend it to reuse both.
 */
package com.welmebex.mp.lib.domain;

/**
 * 支付返回
 */
public class PEQuickPayMsg extends BaseMsg {

	private static final long serialVersionUID = 1L;

	private String pstatus;
	private String pstring;

	public String getPstatus() {
		return pstatus;
	}

	public String getPstring() {
		return pstring;
	}

	public void setPstatus(String pstatus) {
		this.pstatus = pstatus;
	}

	public void setPstring(String pstring) {
		this.pstring = pstring;
	}
}
