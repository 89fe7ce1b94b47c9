/*
 * Serializable holder of one user's login id, mobile, real name, card number and two string flags;
 * toString lists all six fields, with the two flags last.
 */
package com.telnovan.financing.bean.base;

import java.io.Serializable;

/** 用户模型 */
public class UserBean implements Serializable {

	private static final long serialVersionUID = -8535880031975406960L;
	/**
	 * The two flags start as "0" and "1" until they are assigned.
	 */
	public String isSetTradePwd = "0"; 
	public String certificationStatus = "1";
	public int lenderLoginId;
	public String mobile;
	public String realName;
	public String cardNum;

	@Override
	public String toString() {
		return "UserBean [lenderLoginId=" + lenderLoginId + ", mobile=" + mobile + ", realName=" + realName
				+ ", cardNum=" + cardNum + ", isSetTradePwd=" + isSetTradePwd + ", certificationStatus="
				+ certificationStatus + "]";
	}

}
