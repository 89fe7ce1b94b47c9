/*
 * Keeps the pager in step with the radio tabs by finding the checked button's index in menuButtons
 * and showing that page.
 */
package com.telnovan.financing.ui.asset;

import android.widget.RadioGroup;

/**
 * 记录类别切换监听器
 */
class TradeRecordTabListener implements RadioGroup.OnCheckedChangeListener {
    final TradeRecordActivity activity;

    TradeRecordTabListener(TradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < activity.menuButtons.size(); i++) {
            if (activity.menuButtons.get(i).getId() == checkedId) {
                // pager is static on TradeRecordActivity. An id not found in menuButtons leaves
                // the page unchanged.
                TradeRecordActivity.pager.setCurrentItem(i);
                break;
            }
        }
    }
}
