/*
 * Holds one open-term investment product as public fields and turns its codes and name into
 * display text. Each getter compares a field with fixed strings in a chained conditional and
 * returns the label, unit, icon or text of the first match, or a fallback, so a null field gives
 * the fallback instead of throwing.
 */
package com.telnovan.financing.bean;

import com.telnovan.financing.R;
import com.garsara.util.NumberUtils;

/**
 * [非固定期限的理财产品实体类]
 */
public class ProductIrregular extends Product{

	private static final long serialVersionUID = -5597959949404446240L;

	public String productCode;//产品编号 ,
	public String productName;//产品名称 ,
	public int closeMonth;//封闭期月数 ,
	public double rateYear;//年利率：预期年化收益率 ,
	public double investmentAmount;//投资金额 ,
	public String returnProcess;//收益流程：1，到期后一次性回收本金和利息 2，每月收回利息，到期还本

	@Override
	public String toString() {
		return "ProductIrregular [productCode=" + productCode
				+ ", productName=" + productName + ", closeMonth="
				+ closeMonth + ", rateYear=" + rateYear + ", investmentAmount="
				+ investmentAmount + ", returnProcess=" + returnProcess + "]";
	}

	/** 年利率百分比，保留1位小数 */
	public String getRateYearString() {
		// Scales the fraction to a percent first, so a rateYear of 0.085 is passed as 8.5 with one
		// decimal requested.
		return NumberUtils.formatDecimal(rateYear * 100, 1) + "%";
	}
	public String getReturnProcess() {
		return "1".equals(returnProcess)?"到期后一次性收回本金和利息" : "2".equals(returnProcess)? "每月收回利息，到期还本" : "";
	}
	
	public String getCloseMonthUnit() {
		return "亿元宝".equals(productName) ? "天" : "个月";
	}
	public String getReturnType() {
		return "亿元宝".equals(productName) ? "收益再投资"  : "亿息宝".equals(productName) ? "每月回收收益" : "亿年宝".equals(productName)? "收益再投资":"";
	}
	public String getBackType() {
		return "亿元宝".equals(productName)? "投资到期后一次性收回本金和利息" : "亿息宝".equals(productName)? "投资到期后客户主动申请赎回，一次性回收本金":"亿年宝".equals(productName)? "投资到期后客户主动申请赎回，一次性回收本金和收益" : "";
	}
	public String getBackNeedTime() {
		return "90天内";
	}
	public int getShareImageRes() {
		// Names with no matching icon fall back to R.drawable.icon.
		return "亿元宝".equals(productName)? R.drawable.invest_product_icon_yyb : "亿息宝".equals(productName)? R.drawable.invest_product_icon_yxb : "亿年宝".equals(productName)? R.drawable.invest_product_icon_ynb : R.drawable.icon;
	}
}
