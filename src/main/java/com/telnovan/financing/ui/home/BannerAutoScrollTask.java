/*
 * Drives the banner's automatic advance from a background Timer: each tick posts one
 * BannerScrollRunnable to the given Handler, so the ViewPager is changed on the handler's thread.
 * The runnable reads this task's package-private pager and enabled fields, so enable and disable
 * take effect on the next tick without rescheduling.
 */
package com.telnovan.financing.ui.home;

import android.os.Handler;
import android.support.v4.view.ViewPager;

import java.util.TimerTask;

/**
 * Description: 轮播图自动切换Task
 */
public class BannerAutoScrollTask extends TimerTask {

    /** 切换轮播图Handler */
    private Handler handler;
    /** 轮播图ViewPager */
    ViewPager pager;
    /** 标识是否启用自动切换 */
    boolean enabled;

    /** 切换一次下一张轮播图Task */
    private Runnable scrollRunnable;

    public BannerAutoScrollTask() {
        initRunnable();
    }

    /**
     * 构造函数
     * @param handler   掌管轮播广告切换的Handler
     * @param pager     轮播图ViewPager
     * @param enabled   标识是否启用自动切换
     */
    public BannerAutoScrollTask(Handler handler, ViewPager pager, boolean enabled) {
        this.handler = handler;
        this.pager = pager;
        this.enabled = enabled;
        initRunnable();
    }

    /** 初始化切换一次下一张轮播图Task */
    private void initRunnable() {
        this.scrollRunnable = new BannerScrollRunnable(this);
    }

    @Override
    public boolean cancel() {
        return super.cancel();
    }

    @Override
    public void run() {
        // Runs on the Timer thread and only posts; the pager itself is touched inside the posted
        // runnable.
        handler.post(scrollRunnable);
    }

    /** 启用自动切换 */
    public void enable() {
        enabled = true;
    }

    /** 关闭自动切换 */
    public void disable() {
        enabled = false;
    }
}
