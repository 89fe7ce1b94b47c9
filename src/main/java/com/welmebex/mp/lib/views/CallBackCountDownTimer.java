/*
 * Counts down while keeping a TextView disabled and showing a message with the remaining seconds
 * in red, then re-enables the view and finishes the given Activity when the time runs out.
 */
package com.welmebex.mp.lib.views;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

/**
 * 倒计计时实现类
 * 
 */
public class CallBackCountDownTimer extends CountDownTimer {

	private TextView textView;
	private String message;
	private Activity activity;

	public CallBackCountDownTimer(long millisInFuture, long countDownInterval,
			TextView textView, String msg, Activity activity) {
		super(millisInFuture, countDownInterval);
		this.textView = textView;
		this.message = msg;
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		textView.setClickable(false); // 设置不能点击
		textView.setEnabled(false);
		// Whole seconds are truncated, so 4999 ms left shows 4; the string is parsed as HTML so
		// the font tag colours only the number.
		String strTime = message + "   " + "<font color='red'>"
				+ (millisUntilFinished / 1000) + "</font>" + " 将会自动转回！";
		Spanned sp = Html.fromHtml(strTime);
		textView.setText(sp);// 设置倒计时时间
	}

	@Override
	public void onFinish() {
		textView.setClickable(true);
		textView.setEnabled(true);
		textView.setTextSize(14);
		activity.finish();
	}

}
