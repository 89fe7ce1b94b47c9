/*
 * On each change to the province field, looks up the text in provinceMap to set provinceCode, then
 * loads the cities for that code.
 */
package com.telnovan.financing.ui.asset;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 省份输入监听器，查出省份代码并加载城市
 */
class ProvinceCodeWatcher implements TextWatcher {
    final BankCardBindActivity activity;

    ProvinceCodeWatcher(BankCardBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String bankCode = s.toString();
        activity.provinceCode = activity.provinceMap.get(bankCode);
        // There is no empty-text check, unlike CityCodeWatcher, so clearing the field still runs a
        // lookup and a city load.
        activity.loadCities(activity.provinceCode); // 加载城市
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
