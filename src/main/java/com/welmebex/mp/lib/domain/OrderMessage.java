package com.welmebex.mp.lib.domain;

/**
 * 生单返回
 */
public class OrderMessage {

	private String status;
	private boolean flag;

	public String getStatus() {
		return status;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
