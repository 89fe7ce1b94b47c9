/*
 * Holds the full record of one investment: product, rate, dates, status, amount, contract number,
 * expected earnings and investor identity. It inherits the icon, status background and color
 * helpers from InvestBase, which take productName or investStatus as arguments.
 */
package com.telnovan.financing.bean;

import com.garsara.util.NumberFormatUtils;

import java.io.Serializable;

public class InvestDetailsInfo extends InvestBase implements Serializable {

	private static final long serialVersionUID = 8601123296774077434L;
	/** 投资项目名称 */
	public String productName;
	/** 投资项目编号 */
	public String productNum;
	/** 封闭月数 */
	public int closeMonth;
	/** 基础收益率 */
	public double rateYear;
	/** 投资时间 */
	public String investTime;
	/** 项目起息时间 */
	public String interestAccrualDate;
	/** 项目还款时间 */
	public String dueDate;
	/** 项目投资状态 */
	public String investStatus;
	/** 投资状态名字 */
	public String investStatusName;
	/** 投资金额 */
	public double investAmount;
	/** 合同编号 */
	public String contractNum;
	/** 还款流程 */
	public String returnProcess;
	/** 待收收益 */
	public double waitBenefit;
	/** 投资人真实姓名 */
	public String realName;
	/** 投资人证件号 */
	public String cardNum;
	/** 投资范围 */
	public String investRange;
	
	/** 用户昵称 */
	public String nickName;

	@Override
	public String toString() {
		// Prints product, period, time, status, amount, earnings and dates. rateYear,
		// returnProcess, investRange, the investor's names, card number and contract are left out.
		return "InvestDetailsInfo [productName=" + productName + ", productNum=" + productNum + ", closeMonth="
				+ closeMonth + ", investTime=" + investTime + ", investStatus=" + investStatus + ", investStatusName="
				+ investStatusName + ", investAmount=" + investAmount + ", waitBenefit=" + waitBenefit
				+ ", interestAccrualDate=" + interestAccrualDate + ", dueDate=" + dueDate + "]";
	}
	
	/**
	 * 返回带单位的投资年化率文字
	 * @return
	 */
	public String getRateYearString() {
		// rateYear is stored as a fraction and scaled by 100 before formatting, so a rate of 0.08
		// is formatted from 8.
		return NumberFormatUtils.formatDecimal(rateYear * 100d, 1) + "%";
	}

}
