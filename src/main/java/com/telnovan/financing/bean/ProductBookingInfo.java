/*
 * Describes a product announced for release: its code, name, period, annual rate, minimum amount,
 * repayment type code and booking count. getReturnProcessMsg turns the repayment code into a
 * readable sentence.
 */
package com.telnovan.financing.bean;

import java.io.Serializable;

/**
 * 即将发布的备案信息
 * 
 */
public class ProductBookingInfo implements Serializable {

	private static final long serialVersionUID = 3995473374554339306L;

	/** 备案编号 */
	public String productCode;
	/** 产品名称 */
	public String productName;
	/** 封闭月数 */
	public int closeMonth;
	/** 年化收益率 */
	public double rateYear;
	/** 最小加入金额 */
	public double minInvestAmount;
	/** 还款流程 */
	public String returnProcess;
	/** 用户预约的人数 */
	public int joinCount;

	@Override
	public String toString() {
		return "BookingInfo [productCode=" + productCode + ", productName=" + productName + ", closeMonth="
				+ closeMonth + ", rateYear=" + rateYear + ", minInvestAmount=" + minInvestAmount + ", returnProcess="
				+ returnProcess + ", joinCount=" + joinCount + "]";
	}

	/**
	 * 返回不同的还款方式
	 * 
	 * @return
	 */
	public String getReturnProcessMsg() {
		// Code "1" means principal and interest at maturity and "2" means monthly interest with
		// principal at maturity; other codes and null are returned unchanged.
		if ("1".equals(returnProcess))
			return "到期后一次性收回本金和利息";
		else if ("2".equals(returnProcess))
			return "每月收回利息，到期还本";
		return returnProcess;
	}

}
