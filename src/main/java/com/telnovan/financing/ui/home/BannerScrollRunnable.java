/*
 * Advances the banner pager by one page when its task is enabled; otherwise each posted run does
 * nothing.
 */
package com.telnovan.financing.ui.home;

class BannerScrollRunnable implements Runnable {

    final BannerAutoScrollTask task;

    BannerScrollRunnable(BannerAutoScrollTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.enabled) { // 启用切换
            task.pager.setCurrentItem(task.pager.getCurrentItem() + 1);
        }
    }
}
