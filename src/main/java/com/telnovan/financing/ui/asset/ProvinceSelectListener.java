/*
 * Applies a province picked from the list. The name comes from provinceNames at position, and its
 * code from provinceMap.
 */
package com.telnovan.financing.ui.asset;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选择省份监听器
 */
class ProvinceSelectListener implements android.widget.AdapterView.OnItemClickListener {
    final BankCardBindActivity activity;

    ProvinceSelectListener(BankCardBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showMessage("position = " + position);
        String province = activity.provinceNames.get(position);
        activity.showMessage("选择的省份：" + province);
        // provinceCode is set here directly, so it does not depend on any watcher attached to
        // provinceView.
        activity.provinceCode = activity.provinceMap.get(province);
        activity.provinceView.setText(province);
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }
    }
}
