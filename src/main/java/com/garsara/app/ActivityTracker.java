/*
 * Static entry points that pass registration and removal unchanged to the app-level ActivityStack.
 */
package com.garsara.app;

import android.app.Activity;

/**
 * 登记和注销Activity，见 {@link ActivityStack}
 */
public class ActivityTracker {

    public static void register(Activity activity) {
        ActivityStack.register(activity);
    }

    public static void unregister(Activity activity) {
        ActivityStack.unregister(activity);
    }
}
