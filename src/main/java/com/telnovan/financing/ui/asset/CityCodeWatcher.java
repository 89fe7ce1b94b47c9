/*
 * Keeps BankCardBindActivity.cityCode in step with the city field by looking up the field's full
 * text in cityMap on each change.
 */
package com.telnovan.financing.ui.asset;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 城市代码监听器
 */
class CityCodeWatcher implements TextWatcher {
    final BankCardBindActivity activity;

    CityCodeWatcher(BankCardBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String cityCode = s.toString();
        // Empty text, as when the field is cleared, skips the lookup and leaves the previous
        // cityCode unchanged.
        if (!TextUtils.isEmpty(cityCode)) {
            activity.cityCode = activity.cityMap.get(cityCode);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
