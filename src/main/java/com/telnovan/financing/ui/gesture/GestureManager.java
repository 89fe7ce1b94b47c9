/*
 * Keeps static watchers for the Home and recent-apps keys and for screen on/off, and opens the
 * gesture unlock activity when a lock key is stored and the must-unlock flag is set. init builds
 * the watchers without registering them; start registers them, building them first with
 * App.appContext if init was skipped; stop unregisters whichever exist. The listeners set the flag
 * when the app leaves view and call showLockScreen when the screen turns on.
 */
package com.telnovan.financing.ui.gesture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telnovan.financing.App;
import com.telnovan.financing.ui.user.GestureActivity;
import com.garsara.app.ActivityStack;
import com.garsara.receiver.HomeKeyWatcher;
import com.garsara.receiver.ScreenStateWatcher;

/**
 * 类描述：手势密码管理类
 */
public class GestureManager {
    protected static final String TAG = "GestureManager";
    private static Context context;
    private static HomeKeyWatcher homeKeyWatcher;
    private static ScreenStateWatcher screenStateWatcher;

    /**
     * 初始化手势管理类
     * @param context
     */
    public static void init(Context context) {
        GestureManager.context = context;
        // Watchers are only created here; no broadcasts arrive until start registers them.
        homeKeyWatcher = new HomeKeyWatcher(context, new HomeKeyListener());
        screenStateWatcher = new ScreenStateWatcher(context, new ScreenStateListener());
    }

    /**
     * 注册Receiver
     */
    public static void start() {
        ensureContext();
        // Lets start work without a prior init by falling back to the application context.
        if (homeKeyWatcher == null || screenStateWatcher == null) {
            init(context);
        }
        homeKeyWatcher.register();
        screenStateWatcher.register();
    }

    /**
     * 取消注册Receiver
     */
    public static void stop() {
        if (homeKeyWatcher != null) {
            homeKeyWatcher.unregister();
        }
        if (screenStateWatcher != null) {
            screenStateWatcher.unregister();
        }
    }

    /**
     * 显示手势锁屏页面
     */
    public static void showLockScreen() {
        ensureContext();
        if (!TextUtils.isEmpty(GestureSettings.getLockKey())) {
            // 如果设置了手势密码才显示
            if (!GestureSettings.isMustUnlockScreen()) {
                // 未要求解锁时不显示
                return;
            }
            Activity top = ActivityStack.getTopActivity();
            // Compares simple class names only. When the gesture page is already on top, it is not
            // opened again unless set mode is on.
            if (top != null && top.getClass().getSimpleName().equals(GestureActivity.class.getSimpleName())
                    && !GestureActivity.isSetMode()) {
                // 如果是手势密码页面，而且不是设置模式就不显示了
                return;
            }

            Intent intent = new Intent(context, GestureActivity.class);
            // NEW_TASK is needed because the context may be the application context rather than an
            // activity; CLEAR_TOP removes activities above an existing GestureActivity in its
            // task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    private static void ensureContext() {
        if (context == null) {
            // context为空用App.appContext
            context = App.appContext;
        }
    }
}
