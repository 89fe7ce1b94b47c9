/*
 * Polled on the Timer's thread until the splash activity's statusCode is no longer -1, which is
 * where UpdateReturnListener stores the update status. It then cancels the timer and posts message
 * 0 to the activity's handler, so the result is handled on that handler's thread.
 */
package com.telnovan.financing.ui;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask{
    final SplashActivity activity;

    SplashTimerTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.statusCode != -1) {
            activity.timer.cancel();
            activity.handler.sendEmptyMessage(0);
        }
    }
}
