/*
 * Carries one bound bank card record: card number, bank, holder, account, province and city, plus
 * a binding status code and the failure reason. getCardStatus turns the status code into a display
 * label.
 */
package com.telnovan.financing.bean;

import java.io.Serializable;

public class BankCardInfo implements Serializable {

	private static final long serialVersionUID = 7020659029695217639L;

	/** 卡类型：0借记卡 */
	public String cardType = "0";
	/** 卡号 */
	public String bankNum;
	/** 开户行全称 */
	public String bankInfo;
	/** 用户真实姓名 */
	public String realName;
	/** 账号 */
	public String accountNum;
	/** 开户省名 */
	public String provinceName;
	/** 开户市名 */
	public String cityName;
	/** 未通过原因 */
	public String failReason;
	/** 银行卡状态：1未处理  2处理中 3绑定成功 4绑定失败 */
	public String cardStatus;

	@Override
	public String toString() {
		// Leaves out cardType, and prints cardStatus as the raw code rather than the label from
		// getCardStatus.
		return "BankCardInfo [bankNum=" + bankNum + ", realName=" + realName + ", accountNum=" + accountNum
				+ ", provinceName=" + provinceName + ", cityName=" + cityName + ", bankInfo=" + bankInfo
				+ ", failReason=" + failReason + ", cardStatus=" + cardStatus + "]";
	}
	
	/**
	 * 根据状态编号获取状态名称，未知编号原样返回
	 * @return
	 */
	public String getCardStatus() {
		// null matches none of the codes below, so a null status is returned as null.
		String status = cardStatus;
		if ("1".equals(cardStatus))
			status = "未处理";
		else if ("2".equals(cardStatus))
			status = "处理中";
		else if ("3".equals(cardStatus))
			status = "绑定成功";
		else if ("4".equals(cardStatus))
			status = "绑定失败";
		return status;
	}

}
