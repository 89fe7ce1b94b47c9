/*
 * Reply pairing a userid with its Token list; setTokens stores the given list reference and does
 * not copy it.
 */
package com.welmebex.mp.lib.domain;

import java.util.List;

/**
 * 用户令牌列表
 */
public class UserTokens extends BaseMsg {

	private List<Token> tokens;
	private String userid;

	public void setTokens(List<Token> tokens) {
		this.tokens = tokens;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
