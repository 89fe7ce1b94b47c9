/*
 * Holds one recharge entry of the investment account history as public fields. Extending
 * TradeRecord lets it sit in the record pager's list next to withdrawals, and it keeps both the
 * status code and its display name.
 */
package com.telnovan.financing.bean;

import java.io.Serializable;

/**
 * [投资账户交易记录 - 充值  - 实体类]
 */
public class TransactionRecordRecharge extends TradeRecord implements Serializable {
	
	private static final long serialVersionUID = 7313169644629684178L;

	/** 充值时间  e.g. 2015-07-15 14:27:18 */
	public String rechargeTime;
	
	/** 充值金额 */
	public double rechargeAmount;
	
	/**充值状态*/
	public String rechargeStatus;
	
	/**充值状态名称*/
	public String rechargeStatusName;

	@Override
	public String toString() {
		return "TransactionRecordRecharge [rechargeTime=" + rechargeTime
				+ ", rechargeAmount=" + rechargeAmount + ", rechargeStatus="
				+ rechargeStatus + ", rechargeStatusName=" + rechargeStatusName
				+ "]";
	}

}
