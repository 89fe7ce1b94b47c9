/*
 * Drives a countdown on a TextView: each tick disables the view and shows whole seconds left, and
 * onFinish re-enables it and puts back the text captured at construction.
 */
package com.welmebex.mp.lib.views;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 短信验证码按钮倒计时：计时中按钮不可点击并显示剩余秒数，结束后恢复
 */
public class TextViewCountDownTimer extends CountDownTimer {

	private TextView textView;
	private CharSequence text;

	public TextViewCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
		super(millisInFuture, countDownInterval);
		this.textView = textView;
		// Captured here, so text set on the view after creating the timer is not what onFinish
		// restores.
		this.text = textView.getText();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		textView.setEnabled(false);
		// Integer division truncates; for example, 59400 ms left shows "59s".
		textView.setText(millisUntilFinished / 1000 + "s");
	}

	@Override
	public void onFinish() {
		textView.setEnabled(true);
		textView.setText(text);
	}
}
