/*
 * Holds a quick bank card payment reply as plain strings: status and its description, merchant id,
 * order id, card number, payment status and its description, and a sign value. Every one of the
 * eight fields has a getter and a setter, and toString prints all eight.
 */
package com.welmebex.mp.lib.domain;

import java.io.Serializable;

/**
 * 快捷支付信息返回模型
 * 
 */
public class PEQuickBankPayMsg implements Serializable{

	/**
	 * Fixed serial version, so serialized instances can still be read back as long as the field
	 * layout is kept compatible; changing it makes earlier serialized objects fail to deserialize.
	 */
	private static final long serialVersionUID = 7681069355991196515L;

	/**
	 * 错误
	 */
	private String status;
	/**
	 * 错误描述
	 */
	private String statusdesc;
	/**
	 * 商户号
	 */
	private String mid;
	/**
	 * 订单号
	 */
	private String oid;

	/**
	 * 卡号
	 */
	private String cardno;

	/**
	 * 支付状态
	 */
	private String sendstatus;

	/**
	 * 校验码
	 */
	private String sign;
	
	/**
	 * 支付状态描述
	 */
	private String sendstatusdesc;
	
	
	
	/**
	 * Leaves every field null so an instance can be filled in through the setters.
	 */
	public PEQuickBankPayMsg (){
		super();
	}
	
	
	
	/**
	 * Arguments are positional, and sendstatus and sendstatusdesc come before sign, which is not
	 * the field declaration order, so callers must pass them in this order.
	 */
	public PEQuickBankPayMsg(String status, String statusdesc, String mid,
			String oid, String sendstatus, String sendstatusdesc, String sign,boolean init) {
		super();
		this.status = status;
		this.statusdesc = statusdesc;
		this.mid = mid;
		this.oid = oid;
		this.sendstatus = sendstatus;
		this.sendstatusdesc = sendstatusdesc;
		this.sign = sign;
		this.cardno = cardno;
	}



	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusdesc() {
		return statusdesc;
	}

	public void setStatusdesc(String statusdesc) {
		this.statusdesc = statusdesc;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getCardno() {
		return cardno;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public String getSendstatus() {
		return sendstatus;
	}

	public void setSendstatus(String sendstatus) {
		this.sendstatus = sendstatus;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getSendstatusdesc() {
		return sendstatusdesc;
	}

	public void setSendstatusdesc(String sendstatusdesc) {
		this.sendstatusdesc = sendstatusdesc;
	}



	/**
	 * Fields that were never set print as "null" because of Java string concatenation.
	 */
	@Override
	public String toString() {
		return "PEQuickBankPayMsg [status=" + status + ", statusdesc="
				+ statusdesc + ", mid=" + mid + ", oid=" + oid + ", cardno="
				+ cardno + ", sendstatus=" + sendstatus + ", sign=" + sign
				+ ", sendstatusdesc=" + sendstatusdesc + "]";
	}

}
