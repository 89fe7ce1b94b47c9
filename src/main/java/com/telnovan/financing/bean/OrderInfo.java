/*
 * Holds the order data returned for a recharge or withdrawal as strings: order number, card number
 * and type, holder name, merchant number and operation code. toString prints every field.
 */
package com.telnovan.financing.bean;

import java.io.Serializable;

/**
 * 返回的充值或者提现的订单信息
 * 
 */
public class OrderInfo implements Serializable {

	private static final long serialVersionUID = -4268050310679303867L;
	/** 订单号 */
	public String orderNum;
	/** 银行卡 */
	public String cardNo;
	/** 银行卡类型 */
	public String cardType;
	/** 真实姓名 */
	public String realName;
	/** 商户号 */
	public String mid;
	/** 操作标识 */
	public String operateCode;

	@Override
	public String toString() {
		return "OrderInfo [orderNum=" + orderNum + ", cardNo=" + cardNo + ", cardType=" + cardType + ", realName="
				+ realName + ", mid=" + mid + ", operateCode=" + operateCode + "]";
	}

}
