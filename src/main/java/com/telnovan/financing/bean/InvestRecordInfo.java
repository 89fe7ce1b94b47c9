/*
 * Holds one investment entry as a mobile number, an amount and a time.
 */
package com.telnovan.financing.bean;

import java.io.Serializable;

/**
 * 用于记录用户投资的结构
 * 
 */
public class InvestRecordInfo implements Serializable {
	
	private static final long serialVersionUID = -9104089278132939318L;
	/** 用户电话号码 */
	public String mobile;
	/** 投资金额 */
	public double investAmount;
	/** 投标时间 */
	public String investTime;
	
	public InvestRecordInfo() {
	}
	
	/**
	 * Stores the three values straight into the public fields; the empty constructor leaves them
	 * null and zero for later assignment.
	 */
	public InvestRecordInfo(String mobile, double investAmount, String investTime) {
		this.mobile = mobile;
		this.investAmount = investAmount;
		this.investTime = investTime;
	}

	
	@Override
	public String toString() {
		return "InvestRecordInfo [mobile=" + mobile + ", investAmount=" + investAmount + ", investTime=" + investTime
				+ "]";
	}
	
	

}
