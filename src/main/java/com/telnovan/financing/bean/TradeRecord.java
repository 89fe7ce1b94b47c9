/*
 * Empty serializable base type that lets recharge and withdrawal records share one list type.
 */
package com.telnovan.financing.bean;

import java.io.Serializable;

/**
 * [交易记录- 基类 - 实体类]
 */
public class TradeRecord implements Serializable  {
	
	private static final long serialVersionUID = -6732728261187752433L;

	public TradeRecord() {
		super();
	}
}
