/*
 * Dispatches recharge screen clicks by view identity. The title bar's right-hand text opens the
 * trade record screen on its recharge tab. The commit button is passed to onCommitClick.
 */
package com.telnovan.financing.ui.asset;

import android.content.Intent;
import android.view.View;

import com.garsara.widget.ThrottledClickListener;

/**
 * 按钮点击监听器
 */
class RechargeClickListener extends ThrottledClickListener
{
	final RechargeActivity activity;

	RechargeClickListener(RechargeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void performClick(View v)
	{
		if (v == activity.getTitleBar().getRightSettingText()) {  // 交易记录
			// The trade record screen opens only when checkLogin() returns false.
			if (!activity.checkLogin()) {
				activity.startActivity(new Intent(activity.appContext, TradeRecordActivity.class).putExtra(TradeRecordActivity.EXTRA_CURRENT_MENU, TradeRecordActivity.TAB_RECHARGE));
			}
		} else if (v == activity.commitButton) {
			activity.onCommitClick(v);
		}
	}
}
