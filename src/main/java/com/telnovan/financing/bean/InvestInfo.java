/*
 * One row of a user's investment list: product, amount, time and status, plus an id and a
 * totalCount that each row carries. Icon and status styling come from InvestBase, called with this
 * row's productName and investStatus.
 */
package com.telnovan.financing.bean;

import java.io.Serializable;

public class InvestInfo extends InvestBase implements Serializable {

	private static final long serialVersionUID = -3970927921404844134L;

	/** 总的个数 */
	public int totalCount;
	/** 投资ID */
	public int investId;
	/** 项目名字 */
	public String productName;
	/** 投资项目编号 */
	public String productNum;
	/** 投资金额 */
	public double investAmount;
	/** 投资时间 */
	public String investTime;
	/** 项目投资状态 */
	public String investStatus;
	/** 投资状态名字 */
	public String investStatusName;

	@Override
	public String toString() {
		return "RecordInfo [totalCount=" + totalCount + ", investId=" + investId + ", productName=" + productName
				+ ", productNum=" + productNum + ", investAmount=" + investAmount + ", investTime=" + investTime
				+ ", investStatus=" + investStatus + ", investStatusName=" + investStatusName + "]";
	}

}
