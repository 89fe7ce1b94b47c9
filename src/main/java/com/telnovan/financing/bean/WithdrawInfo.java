/*
 * Holds what the withdrawal page shows: the customer's name, account, bound bank card, available
 * balance and handling-charge rules. The rules are kept both as the raw JSONArray and as a typed
 * list; nothing in this class fills one from the other, so the list getter returns whatever was
 * assigned, possibly null.
 */
package com.telnovan.financing.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * [客户提现页详情所需信息实体类]
 */
public class WithdrawInfo implements Serializable {

	private static final long serialVersionUID = -5982719811216646666L;
	
	/**客户真实姓名 */
	public String realName;
	
	/**帐号 */
	public String accountNum;
	
	/**银行名称  */
	public String bankName;
	
	/**银行卡号 */
	public String bankNum;
	
	/**  可用余额 */
	public double availableBalance;
	
	/**是否绑定银行卡（1，已绑定） */
	public String bindBankCardStatus;
	
	/**手续费收费标准原始JsonArray */
	public JSONArray handlingChargeConfig;
	
	/** 最低手续费 */
	public double minHandingCharge;
	
	public ArrayList<HandlingChargeConfig> handlingChargeConfigList;
	
	@Override
	public String toString() {
		return "WithdrawInfo [realName=" + realName + ", accountNum="
				+ accountNum + ", bankName=" + bankName + ", bankNum="
				+ bankNum + ", availableBalance=" + availableBalance
				+ ", bindBankCardStatus=" + bindBankCardStatus
				+ ", handlingChargeConfig=" + handlingChargeConfig
				+ ", minHandingCharge=" + minHandingCharge
				+ ", handlingChargeConfigList=" + handlingChargeConfigList
				+ "]";
	}

	public ArrayList<HandlingChargeConfig> getHandlingChargeConfigList() {
		return handlingChargeConfigList;
	}

	public boolean isBindBankCard() {
		// Only the code 1 counts as bound; null or any other value gives false.
		return "1".equals(bindBankCardStatus);
	}

	
}
