/*
 * Gson type token that captures ArrayList<TransactionRecordWithdraw> for deserializing withdrawal
 * records. It keeps the TradeRecordActivity it was created with.
 */
package com.telnovan.financing.ui.asset;

import com.telnovan.financing.bean.TransactionRecordWithdraw;

import java.util.ArrayList;

/**
 * 提现记录列表的泛型类型
 */
class WithdrawRecordTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<TransactionRecordWithdraw>> {
    final TradeRecordActivity activity;

    WithdrawRecordTypeToken(TradeRecordActivity activity) {
        this.activity = activity;
    }
}
