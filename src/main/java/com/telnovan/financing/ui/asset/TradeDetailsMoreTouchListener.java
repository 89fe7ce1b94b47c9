/*
 * Gives the serial number text a pressed look. On each touch it reads the current text. On press
 * and on release it sets a background span over the whole text in serialNumSpannable and puts that
 * spannable back into serialNumText. It never consumes the event, so the view's own touch
 * handling, including long clicks, still runs.
 */
package com.telnovan.financing.ui.asset;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.MotionEvent;
import android.view.View;

/**
 * 按住流水号 给流水号TextView添加一个按下状态
 */
class TradeDetailsMoreTouchListener implements View.OnTouchListener
{
	final TradeDetailsMoreActivity activity;
	String currentText;

	TradeDetailsMoreTouchListener(TradeDetailsMoreActivity activity)
	{
		this.activity = activity;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		currentText = activity.serialNumText.getText().toString();
		// Without a spannable there is nothing to highlight, and the touch passes on unchanged.
		if (activity.serialNumSpannable == null)
		{
			return false;
		}
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN: // 用户按下
			// The span runs from 0 to the text length, so the spannable must be at least as long
			// as the displayed text.
			activity.serialNumSpannable.setSpan(new BackgroundColorSpan(Color.parseColor("#F2F3F5")), 0, currentText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			activity.serialNumText.setText(activity.serialNumSpannable);
			break;
		case MotionEvent.ACTION_UP: // 用户离开屏幕
			activity.serialNumSpannable.setSpan(new BackgroundColorSpan(Color.TRANSPARENT), 0, currentText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			activity.serialNumText.setText(activity.serialNumSpannable);
			break;
		// All other actions, including move and cancel, leave the current background as it is.
		default:
			break;
		}
		return false;
	}
}
