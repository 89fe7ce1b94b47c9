package com.telnovan.financing.bean;

/**
 * 首页产品信息
 * 
 */
public class HomeInfo {

	/** 产品编号 */
	public String productNum;
	/** 产品名称 */
	public String productName;
	/** 封闭月数 */
	public int closeMonth;
	/** 基础收益率 */
	public double rateYear;
	/** 浮动收益率 */
	public double floatRate;
	/** 最低加入金额 */
	public double minInvestAmount;
	/** 还款流程 */
	public String returnProcess;

	@Override
	public String toString() {
		return "HomeInfo [productNum=" + productNum + ", productName=" + productName + ", closeMonth=" + closeMonth
				+ ", rateYear=" + rateYear + ", floatRate=" + floatRate + ", minInvestAmount=" + minInvestAmount
			    + ", returnProcess=" + returnProcess + "]";
	}
	
	/**
	 * 获取格式化后的收益率文字
	 * @return
	 */
	public String getRateString(double rate) {
		// Works on the argument only, never on rateYear or floatRate: 0.25 gives "25%" and 0.07
		// gives "7%", at most two decimals.
		return com.garsara.util.NumberUtils.formatMinAmount(rate * 100d) + "%";
	}

}
