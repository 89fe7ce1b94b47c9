/*
 * Maps product names and investment status codes to icons, background drawables, text colors and
 * period units. Every method reads only its argument, never a field, so subclasses such as
 * InvestDetailsInfo and InvestInfo pass in their own productName and investStatus.
 */
package com.telnovan.financing.bean;

import android.graphics.Color;

import com.telnovan.financing.R;

import java.io.Serializable;

/**
 * 这个类用于获取产品相关的图标、颜色或者背景
 * 
 */
public class InvestBase implements Serializable {

	private static final long serialVersionUID = -3494819455065742574L;

	/** 根据产品名称获取产品对应的图标 */
	public int getProductIcon(String productName) {
		// Covers seven product names; any other name, including null, returns -1.
		if ("月谱盈".equals(productName))
			return R.drawable.invest_product_icon_01;
		else if ("季谱盈".equals(productName))
			return R.drawable.invest_product_icon_03;
		else if ("陆月盈".equals(productName))
			return R.drawable.invest_product_icon_06;
		else if ("岁岁盈".equals(productName))
			return R.drawable.invest_product_icon_12;
		else if ("亿元宝".equals(productName))
			return R.drawable.invest_product_icon_yyb;
		else if ("亿息宝".equals(productName))
			return R.drawable.invest_product_icon_yxb;
		else if ("亿年宝".equals(productName))
			return R.drawable.invest_product_icon_ynb;
		return -1;
	}
	
	/**
	 * 获取产品封闭期的单位
	 * @param productName
	 * @return
	 */
	public String getCloseMonthUnit(String productName) {
		// Only 亿元宝 is counted in days; every other name, null included, is counted in months.
		if ("亿元宝".equals(productName)) {
			return "天";
		}
		return "个月";
	}
	
	public int getInvestStatusBackground(String investStatus) {
		if ("1".equals(investStatus))
			return R.drawable.bg_mine_invest_status_1;
		else if ("2".equals(investStatus))
			return R.drawable.bg_mine_invest_status_2;
		else if ("3".equals(investStatus))
			return R.drawable.bg_mine_invest_status_3;
		return -1;
	}
	
	/**
	 * 获取投资状态的文字颜色
	 * @return
	 */
	public int getInvestStatusFontColor(String investStatus) {
		// Unknown status codes fall back to black rather than -1, so the result is always a usable
		// color.
		if ("1".equals(investStatus))
			return Color.parseColor("#3886c8");
		else if ("2".equals(investStatus))
			return Color.parseColor("#cf0e0e");
		else if ("3".equals(investStatus))
			return Color.parseColor("#6b6b6b");
		return Color.BLACK;
	}

}
