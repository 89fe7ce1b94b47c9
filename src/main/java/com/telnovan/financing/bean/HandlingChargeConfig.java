/*
 * Fee settings for one funds operation type: lower and upper fee bounds, a fixed fee and a fee
 * rate, all doubles.
 */
package com.telnovan.financing.bean;

import java.io.Serializable;

public class HandlingChargeConfig implements Serializable {

	private static final long serialVersionUID = -1592557066931016826L;

	/** 资金操作类型 */
	public String cashType;
	/** 手续费下限 */
	public double lowerLimit;
	/** 手续费上限 */
	public double upperLimit;
	/** 固定手续费 */
	public double handingCharge;
	/** 手续费比例 */
	public double handingChargeRate;

}
