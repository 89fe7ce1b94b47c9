/*
 * Gson type token that captures ArrayList<HandlingChargeConfig>, so the handling-charge list
 * deserializes with its element type intact.
 */
package com.telnovan.financing.ui.asset;

import com.telnovan.financing.bean.HandlingChargeConfig;

import java.util.ArrayList;

/**
 * 手续费配置列表的泛型类型
 */
class HandlingChargeTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<HandlingChargeConfig>> {
    final WithdrawActivity activity;

    HandlingChargeTypeToken(WithdrawActivity activity) {
        this.activity = activity;
    }
}
