/*
 * Adds merref and tokenid to BaseMsg's common fields; both are write-only here.
 */
package com.welmebex.mp.lib.domain;

/**
 * 修改令牌返回
 */
public class ModifyTokenMessage extends BaseMsg {

	private String merref;
	private String tokenid;

	public void setMerref(String merref) {
		this.merref = merref;
	}

	public void setTokenid(String tokenid) {
		this.tokenid = tokenid;
	}
}
