/*
 * On a throttled click of the load-more control, calls loadPage(false), the counterpart of the
 * pull-to-refresh call loadPage(true), to fetch further records.
 */
package com.telnovan.financing.ui.asset;

import android.view.View;

import com.garsara.widget.ThrottledClickListener;

/**
 * 加载更多点击监听器
 */
class TradeRecordLoadClickListener extends ThrottledClickListener {
    final TradeRecordActivity activity;

    TradeRecordLoadClickListener(TradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void performClick(View v) {
        activity.loadPage(false);
    }
}
