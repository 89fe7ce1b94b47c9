/*
 * Drives a countdown on a button. Each tick disables the button and shows whole seconds left;
 * finishing or reset cancels the timer and restores the original text and enabled state.
 */
package com.garsara.timer;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取验证码按钮的倒计时：计时中按钮不可用并显示剩余秒数，结束或重置后恢复原文字
 */
public class ButtonCountDownTimer extends CountDownTimer {

    private final Button button;
    private final String text;

    public ButtonCountDownTimer(long millisInFuture, long countDownInterval, Button button, String text) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.text = text;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Integer division floors, so 4999 ms left shows 4.
        button.setText((millisUntilFinished / 1000) + "秒");
    }

    @Override
    public void onFinish() {
        reset();
    }

    /** 停止计时，恢复按钮 */
    public void reset() {
        // Cancelling first stops pending ticks from disabling the button again.
        cancel();
        button.setText(text);
        button.setEnabled(true);
    }
}
