/*
 * Holds one user's account figures reported together, keyed by mobile number: total assets,
 * available balance, principal and interest still to collect, and frozen funds. toString prints
 * every field.
 */
package com.telnovan.financing.bean;

import java.io.Serializable;

/**
 * 用户个人资产信息
 * 
 */
public class AssetInfo implements Serializable {

	private static final long serialVersionUID = 685732908224408822L;

	/** 用户手机号 */
	public String mobile;
	/** 总资产 */
	public double totalAmount;
	/** 可用余额 */
	public double availableBalance;
	/** 待收本金 */
	public double collectPrincipal;
	/** 待收利息 */
	public double collectInterest;
	/** 冻结资金 */
	public double freezeAmount;

	@Override
	public String toString() {
		return "AssetInfo [mobile=" + mobile + ", totalAmount=" + totalAmount + ", availableBalance=" + availableBalance
				+ ", collectPrincipal=" + collectPrincipal + ", collectInterest=" + collectInterest + ", freezeAmount="
				+ freezeAmount + "]";
	}
	
}
