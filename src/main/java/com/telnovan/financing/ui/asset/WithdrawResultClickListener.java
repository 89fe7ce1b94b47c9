/*
 * Handles the two buttons of the withdraw result screen. One opens trade records on the withdraw
 * tab and the other opens a new withdrawal. Both finish the result screen.
 */
package com.telnovan.financing.ui.asset;

import android.content.Intent;
import android.view.View;

import com.telnovan.financing.R;
import com.garsara.widget.ThrottledClickListener;

/**
 * 点击监听器
 */
class WithdrawResultClickListener extends ThrottledClickListener {
    final WithdrawResultActivity activity;

    WithdrawResultClickListener(WithdrawResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void performClick(View v) {
        // A click on any other view matches no case and is ignored.
        switch (v.getId()) {
            case R.id.withdraw_result_record:
                Intent intent = new Intent(activity.appContext, TradeRecordActivity.class);
                intent.putExtra(TradeRecordActivity.EXTRA_CURRENT_MENU, TradeRecordActivity.TAB_WITHDRAW);
                activity.startActivity(intent);
                activity.finish();
                break;
            case R.id.withdraw_result_again:
                activity.openActivity(WithdrawActivity.class);
                activity.finish();
                break;
        }
    }
}
