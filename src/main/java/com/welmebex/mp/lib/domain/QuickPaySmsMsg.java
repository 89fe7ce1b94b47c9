/*
 * SMS send reply with phone and sendstatus over BaseMsg; PEUpmpVerifySmsMsg and QuickKCSmsMsg
 * extend it to reuse both fields.
 */
package com.welmebex.mp.lib.domain;

/**
 * 短信发送返回
 */
public class QuickPaySmsMsg extends BaseMsg {

	private String phone;
	private String sendstatus;

	public String getPhone() {
		return phone;
	}

	public String getSendstatus() {
		return sendstatus;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSendstatus(String sendstatus) {
		this.sendstatus = sendstatus;
	}
}
