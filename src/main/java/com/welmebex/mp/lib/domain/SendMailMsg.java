/*
 * Mail send reply holding cardNo, mail and sendstatus as plain strings beside BaseMsg's fields; it
 * shares the sendstatus name with QuickPaySmsMsg but does not extend it.
 */
package com.welmebex.mp.lib.domain;

/**
 * 邮件发送返回
 */
public class SendMailMsg extends BaseMsg {

	private String cardNo;
	private String mail;
	private String sendstatus;

	public String getCardNo() {
		return cardNo;
	}

	public String getMail() {
		return mail;
	}

	public String getSendstatus() {
		return sendstatus;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public void setSendstatus(String sendstatus) {
		this.sendstatus = sendstatus;
	}
}
