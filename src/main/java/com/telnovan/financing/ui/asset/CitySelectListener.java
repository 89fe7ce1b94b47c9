/*
 * Applies a city chosen in the picker: position indexes cityNames, the name is written to the city
 * field, and the picker dialog is closed.
 */
package com.telnovan.financing.ui.asset;

import android.view.View;
import android.widget.AdapterView;

// ====================== 城市选择 ====================

/**
 * 选择城市监听器
 */
class CitySelectListener implements android.widget.AdapterView.OnItemClickListener {
    final BankCardBindActivity activity;

    CitySelectListener(BankCardBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showMessage("position = " + position);
        String city = activity.cityNames.get(position);
        activity.showMessage("选择的城市：" + city);
        activity.cityView.setText(city);
        // The bank, province and city pickers all share activity.dialog, so it is checked for null
        // and for still showing before it is dismissed.
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }
    }
}
