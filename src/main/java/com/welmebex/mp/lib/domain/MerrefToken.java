/*
 * Pairs a merref string with a Token object on top of BaseMsg's common fields; setters only.
 */
package com.welmebex.mp.lib.domain;

/**
 * 商户参考号令牌
 */
public class MerrefToken extends BaseMsg {

	private String merref;
	private Token token;

	public void setMerref(String merref) {
		this.merref = merref;
	}

	public void setToken(Token token) {
		this.token = token;
	}
}
