package com.welmebex.mp.lib.domain;

import java.util.List;

/**
 * 用户令牌列表
 */
public class UserTokens {

	private String mid;
	private String status;
	private String statusdesc;
	private List<Token> tokens;
	private String userid;

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusdesc(String statusdesc) {
		this.statusdesc = statusdesc;
	}

	public void setTokens(List<Token> tokens) {
		this.tokens = tokens;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
