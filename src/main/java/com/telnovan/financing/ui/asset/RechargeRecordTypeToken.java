/*
 * Gson type token that captures ArrayList<TransactionRecordRecharge> for deserializing recharge
 * records. It also keeps the TradeRecordActivity it was created with.
 */
package com.telnovan.financing.ui.asset;

import com.telnovan.financing.bean.TransactionRecordRecharge;

import java.util.ArrayList;

/**
 * 充值记录列表的泛型类型
 */
class RechargeRecordTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<TransactionRecordRecharge>> {
    final TradeRecordActivity activity;

    RechargeRecordTypeToken(TradeRecordActivity activity) {
        this.activity = activity;
    }
}
