/*
 * SMS reply for token creation that adds only a set-only merref string.
 */
package com.welmebex.mp.lib.domain;

/**
 * 创建令牌短信返回
 */
public class TokenCreateSmsMessage extends BaseMsg {

	private String merref;

	public void setMerref(String merref) {
		this.merref = merref;
	}
}
