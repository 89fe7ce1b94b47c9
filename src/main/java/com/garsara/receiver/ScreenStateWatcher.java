/*
 * Reports screen-on and screen-off broadcasts to a listener, but forwards screen-on only when this
 * app's package owns the top task. register creates a fresh receiver and filter and registers them
 * once. unregister detaches that receiver, and the registered flag makes both calls idempotent.
 * The activity manager fetched in the constructor is used when the screen comes on to look up the
 * top task.
 */
package com.garsara.receiver;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.garsara.util.AppUtils;

import java.util.List;

/**
 * 屏幕亮/灭 的 接受者
 *
 * 使用方法：
 *
 * <uses-permission android:name="android.permission.GET_TASKS" />
 *
 */
public class ScreenStateWatcher {

    private Context context;
    private ScreenListener listener;
    private boolean registered;
    private IntentFilter filter;

    private ScreenReceiver receiver;
    private ActivityManager activityManager;

    public ScreenStateWatcher(Context context, ScreenListener listener) {
        this.context = context;
        this.listener = listener;
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * register
     */
    public void register() {
        if (registered) {
            return;
        }
        registered = true;
        receiver = new ScreenReceiver();
        filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(receiver, filter);
    }

    /**
     * unregister
     */
    public void unregister() {
        // Skipped when not registered, since unregistering a receiver the context does not hold
        // throws IllegalArgumentException.
        if (registered) {
            registered = false;
            context.unregisterReceiver(receiver);
        }
    }

    private class ScreenReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("ScreenReceiver.onReceive==============");
            if (listener != null && intent != null) {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    // Asks for at most one running task, the topmost, and compares its top
                    // activity's package with this app's package. If another app is in front when
                    // the screen comes on, onScreenOn is not called.
                    List<RunningTaskInfo> rtis = activityManager.getRunningTasks(1);
                    RunningTaskInfo lastRti = rtis.get(0);
                    String topPackageName = lastRti.topActivity.getPackageName();
                    String myPackageName = AppUtils.getPackageName(context);
                    if (topPackageName.equals(myPackageName)) {   // 判断app是否处于顶层
                        listener.onScreenOn();
                    }
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    // Screen-off is forwarded whatever app is on top.
                    listener.onScreenOff();
                }
            }
        }

    }

    public interface ScreenListener {
        void onScreenOn();
        void onScreenOff();
    }

}
