/*
 * Drops clicks arriving within clickInterval ms of the last accepted one and forwards the rest to
 * performClick. Both fields are static, so every instance shares one window: a click on one
 * throttled view blocks the others. The two-argument constructor changes the interval for all
 * instances.
 */
package com.garsara.widget;

import android.view.View;

/**
 * <b>类名</b>：ThrottledClickListener.java<br>
 * <b>功能描述</b>：View点击事件监听器<br>
 * <br>
 */
public abstract class ThrottledClickListener implements View.OnClickListener {

    // 最后点击的时间（毫秒），默认为0
    public static long lastClickTime = 0;

    // 两次点击的时间间隔（毫秒），默认间隔1秒
    public static long clickInterval = 1000;

    private View view;

    /**
     * 构造方法
     */
    public ThrottledClickListener() {}

    public ThrottledClickListener(View view) {
        this.view = view;
    }

    public ThrottledClickListener(View view, long clickInterval) {
        this.view = view;
        this.clickInterval = clickInterval;
    }

    @Override
    public final void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // The comparison is strict: with a 1000 ms interval, clicks at 5000 and 6001 pass but one
        // at 6000 is dropped. Rejected clicks do not move lastClickTime.
        if (currentTime - lastClickTime > clickInterval) {
            // 点击时间大于间隔时间，允许点击
            lastClickTime = currentTime;

            // 调用子类点击方法
            performClick(view != null ? view : v);

        } else {
            // 点击事件太快，取消本次点击
            System.out.println("click too fast ~~~");
        }
    }

    /**
     * 按钮点击事件
     * @param view 被点击的View
     */
    public abstract void performClick(View view);

}
