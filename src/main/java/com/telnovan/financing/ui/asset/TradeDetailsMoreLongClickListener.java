/*
 * Copies the serial number shown in serialNumText to the clipboard through DisplayUtils.copyText
 * and confirms with a short toast.
 */
package com.telnovan.financing.ui.asset;

import android.view.View;

import com.garsara.util.DisplayUtils;

/**
 * 长按复制流水号
 */
class TradeDetailsMoreLongClickListener implements View.OnLongClickListener
{
	final TradeDetailsMoreActivity activity;

	TradeDetailsMoreLongClickListener(TradeDetailsMoreActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v)
	{
		DisplayUtils.copyText(activity.appContext, activity.serialNumText.getText().toString());
		activity.showShortToast("流水号复制成功");
		// Returning false leaves the long click unconsumed.
		return false;
	}
}
