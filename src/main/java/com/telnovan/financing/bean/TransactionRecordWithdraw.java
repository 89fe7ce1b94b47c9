/*
 * Holds one withdrawal entry of the investment account history as public fields: time, amount,
 * handling charge, and status code with its name. Extending TradeRecord lets it share a list with
 * recharge entries.
 */
package com.telnovan.financing.bean;

import java.io.Serializable;

/**
 * [ 投资账户交易记录 - 提现 - 实体类]
 */
public class TransactionRecordWithdraw extends TradeRecord implements Serializable {

	private static final long serialVersionUID = 449052186072163172L;
	
	/** 提交时间e.g. 2015-07-15 14:27:18 */
	public String cashTime;
	
	/** 提现金额 */
	public double realCashAmount;
	
	/**  手续费 */
	public double handlingCharge;
	
	/**提现状态*/
	public String cashStatus;
	
	/**提现状态名称*/
	public String cashStatusName;

	@Override
	public String toString() {
		return "TransactionRecordWithdraw [cashTime=" + cashTime
				+ ", realCashAmount=" + realCashAmount + ", handlingCharge="
				+ handlingCharge + ", cashStatus=" + cashStatus
				+ ", cashStatusName=" + cashStatusName + "]";
	}
}
