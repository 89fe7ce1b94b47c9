/*
 * Holds one fixed-term product as public fields and maps its rate, status, payout code and name to
 * display text. Unlike the open-term product, the status and payout getters return the raw code
 * when it matches no known value, not an empty string.
 */
package com.telnovan.financing.bean;

import com.garsara.util.NumberUtils;

/**
 * [固定到期日类理财产品实体类]
 */
public class ProductRegular extends Product{
	
	private static final long serialVersionUID = -377226066587634906L;
	
	public String productNum;//产品代码 ,
	public String productName;//产品名称 ,
	public int closeMonth;//封闭期月数 ,
	public double rateYear;//年利率 ,
	public double floatRate;//浮动区间 ,
	public String returnProcess;//收益流程：1，到期后一次性回收本金和利息 2，每月收回利息，到期还本 ,
	public String productStatus;//产品状态：2，募集中 3、5，已售罄
	public double planRaiseAmount;//计划募集金额 ,
	public double minInvestAmount;//最小投资金额 ,
	public double realRaiseAmount;//实际已认购金额 ,

	@Override
	public String toString() {
		return "ProductRegular [productNum=" + productNum + ", productName="
				+ productName + ", closeMonth=" + closeMonth + ", rateYear="
				+ rateYear + ", floatRate=" + floatRate + ", returnProcess="
				+ returnProcess + ", productStatus=" + productStatus
				+ ", planRaiseAmount=" + planRaiseAmount + ", minInvestAmount="
				+ minInvestAmount + ", realRaiseAmount=" + realRaiseAmount
				+ "]";
	}

	/** 年利率百分比，保留1位小数 */
	public String getRateYearString() {
		// Multiplies by 100 first, so a rateYear of 0.05 is formatted as 5 with one decimal
		// requested.
		return NumberUtils.formatDecimal(rateYear * 100, 1) + "%";
	}
	/**
	 * Uses a different formatter from getRateYearString, so the rate and the float range may show
	 * different decimal places.
	 */
	public String getFloatRateString() {
		// The value is scaled to a percent with at most two decimals. For example,
		// 0.02 gives "2%", 0.07 gives "7%" and 0.25 gives "25%".
		return ""+NumberUtils.formatMinAmount(floatRate*100)+"%";
	}
	public String getProductStatus() {
		// Codes 3 and 5 share one label and code 2 gets the other; anything else is returned
		// unchanged, so null stays null.
		return "2".equals(productStatus) ? "募集中" : ("3".equals(productStatus) || "5".equals(productStatus)) ? "已售罄":productStatus ;
	}
	public String getReturnProcess() {
		return "1".equals(returnProcess)?"到期后一次性收回本金和预期收益" : "2".equals(returnProcess)? "每月收回预期收益，到期还本" : returnProcess;
	}
	public String getCloseMonthUnit() {
		return "亿元宝".equals(productName) ? "天" : "个月";
	}
}
