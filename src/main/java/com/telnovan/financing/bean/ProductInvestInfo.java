/*
 * Describes one investable product with its rates, minimum and remaining amounts, release time and
 * status. From these fields it derives display text, a share icon, a product code and an expected
 * profit. getApplicationRange yields the codes that Coupon.getNameByCode reads back into product
 * names.
 */
package com.telnovan.financing.bean;

import com.telnovan.financing.R;
import com.garsara.util.NumberFormatUtils;

import java.io.Serializable;

public class ProductInvestInfo implements Serializable {

	private static final long serialVersionUID = 3157946062693078412L;
	/** 产品编号 */
	public String productNum;
	/** 产品名字 */
	public String productName;
	/** 项目封闭月数 */
	public int closeMonth;
	/** 基础收益率 */
	public double rateYear;
	/** 浮动收益率 */
	public double floatRate;
	/** 最低投标金额 */
	public double minInvestAmount;
	/** 还款流程 */
	public String returnProcess;
	/** 剩余金额 */
	public double surplusAmount;
	/** 如果是即将发布项目，这个字段表示发布时间 */
	public long releaseTime;
	/** 预约加入人数 */
	public int joinCount;
	/** 项目状态 */
	public String productStatus;

	@Override
	public String toString() {
		return "ProductInvestInfo [productNum=" + productNum + ", productName=" + productName + ", closeMonth="
				+ closeMonth + ", rateYear=" + rateYear + ", floatRate=" + floatRate + ", minInvestAmount="
				+ minInvestAmount + ", returnProcess=" + returnProcess + ", surplusAmount=" + surplusAmount
				+ ", releaseTime=" + releaseTime + ", joinCount=" + joinCount + ", productStatus=" + productStatus
				+ "]";
	}
	
	/**
	 * 返回带单位的投资年化率文字
	 * @return
	 */
	public String getRateYearString() {
		return NumberFormatUtils.formatDecimal(rateYear * 100d, 1) + "%";
	}
	
	/**
	 * 获取格式化后的浮动收益率
	 * @return
	 */
	public String getFloatRateString() {
		// Unlike getRateYearString, this uses NumberUtils.formatMinAmount, the same formatter that
		// HomeInfo.getRateString uses.
		return com.garsara.util.NumberUtils.formatMinAmount(floatRate*100d) + "%";
	}
	
	/**
	 * 判断项目属于哪一种产品，返回各种产品的分享图标
	 * @return
	 */
	public int getShareImageRes() {
		// Unknown names fall back to R.drawable.icon rather than -1, so there is always an image
		// to share.
		if ("月谱盈".equals(productName))
			return R.drawable.invest_product_icon_01;
		else if ("季谱盈".equals(productName))
			return R.drawable.invest_product_icon_03;
		else if ("陆月盈".equals(productName))
			return R.drawable.invest_product_icon_06;
		else if ("岁岁盈".equals(productName))
			return R.drawable.invest_product_icon_12;
		return R.drawable.icon;
	}
	
	/**
	 * 获取显示封闭期的单位
	 * @return
	 */
	public String getCloseMonthUnit() {
		// Always "月" whatever the product, unlike InvestBase.getCloseMonthUnit, which uses days
		// for one product.
		return "月";
	}
	
	/**
	 * 根据产品名称获取产品类型编号
	 * @return
	 */
	public String getApplicationRange() {
		if ("月谱盈".equals(productName))
			return "1";
		else if ("季谱盈".equals(productName))
			return "2";
		else if ("陆月盈".equals(productName))
			return "3";
		else if ("岁岁盈".equals(productName))
			return "4";
		// Any other name gives "0", which matches no product in Coupon.getNameByCode.
		return "0";
	}
	
	/**
	 * 按年化率和封闭月数计算投资金额在当前产品的收益
	 * @return
	 */
	public double getInvestProfit(double investAmount, double rate) {
		// Simple interest over the closed months. rate is annual and comes from the argument, not
		// from rateYear, so 10000 at 0.12 for 6 months gives 10000×0.12/12×6 = 600.
		return (investAmount * rate / 12D) * closeMonth;
	}

}
