/*
 * Keeps one process-wide ordered list of registered activities, with the most recent last. Every
 * method locks on the class, so calls from different threads don't interleave. finishAll closes
 * every entry and then empties the list.
 */
package com.garsara.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的Activity的登记表：最近显示的在最后
 */
public class ActivityStack {

    private static final List<Activity> activities = new ArrayList<Activity>();

    /** 登记Activity，已登记的移到最上面 */
    public static synchronized void register(Activity activity) {
        // Removing first keeps each activity in the list at most once, and a re-registered one
        // moves to the end as the new top.
        activities.remove(activity);
        activities.add(activity);
    }

    public static synchronized void unregister(Activity activity) {
        activities.remove(activity);
    }

    /** 最上面的Activity，没有时为null */
    public static synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** 关闭所有登记的Activity */
    public static synchronized void finishAll() {
        // A copy is iterated, so changes to the shared list during the loop don't affect the
        // iteration.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
