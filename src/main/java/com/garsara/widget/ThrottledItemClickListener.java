/*
 * Applies the same throttling to AdapterView item clicks. It has its own static lastClickTime and
 * clickInterval, so all item listeners share one window, separate from ThrottledClickListener's.
 * performItemClick receives the view given to the constructor, or the clicked row when none was
 * given.
 */
package com.garsara.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * <b>类名</b>：ThrottledItemClickListener.java<br>
 * <b>功能描述</b>：View点击事件监听器<br>
 * <br>
 */
public abstract class ThrottledItemClickListener implements AdapterView.OnItemClickListener {

    public static long lastClickTime = 0;

    public static long clickInterval = 1000;

    private View view;

    /**
     * 构造方法
     */
    public ThrottledItemClickListener() {}

    public ThrottledItemClickListener(View view) {
        this.view = view;

    }

    public ThrottledItemClickListener(View view, long clickInterval) {
        this.view = view;
        // Writes the static field, so the interval changes for every instance.
        this.clickInterval = clickInterval;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > clickInterval) {
            lastClickTime = currentTime;
            performItemClick(parent, view != null ? view : clickedView, position, id);
        } else {
            System.out.println("click too fast ~~~");
        }
    }

    public abstract void performItemClick(AdapterView<?> parent, View view, int position, long id);


}
