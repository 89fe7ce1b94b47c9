/*
 * Holds one entry of the personal trade-detail list and derives its display parts from the
 * tradeType code A, B or C: an icon resource and an amount colour, plus a year-month group label
 * built from tradeTime.
 */
package com.telnovan.financing.bean;

import android.graphics.Color;
import android.text.TextUtils;

import com.telnovan.financing.R;

import java.io.Serializable;

/**
 * [个人中心 - 交易明细 - 每条交易信息实体类]
 */
public class TradeDetailsInfo implements Serializable {

	private static final long serialVersionUID = 3257335013348284259L;
	/* tradeType为A、B、C时对应的金额颜色 */
	private final int A_COLOR = Color.parseColor("#00af2d");
	private final int B_COLOR = Color.parseColor("#ff6600");
	private final int C_COLOR = Color.parseColor("#999999");
	
	public String tradeTime;	//交易时间/日期,如：2015-07-13
	public String tradeSubject; //交易主题
	public String tradeSubjectName;//交易主题名称
	public double tradeMoney; //交易金额
	/* 交易类型：A/B/C */
	public String tradeType; 
	/* 交易类型名称 */
	public String tradeTypeName; 
	public String remark; //备注
	public String serlNum; //流水号
	
	
	@Override
	public String toString() {
		return "TradeDetailsInfo [tradeTime=" + tradeTime + ", tradeSubject="
				+ tradeSubject + ", tradeSubjectName=" + tradeSubjectName
				+ ", tradeMoney=" + tradeMoney + ", tradeType=" + tradeType
				+ ", tradeTypeName=" + tradeTypeName + ", remark=" + remark
				+ ", serlNum=" + serlNum + "]";
	}
	
	public int getTradeTypeIconRes() {
		// Any other type, including null, returns -1, which is not a valid drawable resource id.
		return "A".equals(tradeType)? R.drawable.transaction_type_a : "B".equals(tradeType)? R.drawable.transaction_type_b:"C".equals(tradeType)? R.drawable.transaction_type_c : -1;
	}
	public int getMoneyColor() {
		return "A".equals(tradeType)? A_COLOR : "B".equals(tradeType)? B_COLOR:"C".equals(tradeType)? C_COLOR : Color.GRAY;
	}
	/** [获取交易时间标签方法:  e.g. 2015年07月]*/
	public String getLabel() {
		if (!TextUtils.isEmpty(tradeTime)) {
			// Assumes tradeTime starts with a yyyy-MM date: a string shorter than seven characters
			// makes substring throw, and one without a hyphen there makes strings[1] throw.
			String yearMonth = tradeTime.substring(0, 7);
			if (!TextUtils.isEmpty(yearMonth)) {
				String[] strings = yearMonth.split("-");
				return String.format("%s年%s月", strings[0],strings[1]);
			}
		}
		return "";
	}
	
	
}
