/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent (outside code that cannot be had): records
 * nothing. The online parameters are read from the system properties "umeng.config.<key>"
 * (none set: "").
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onKillProcess(Context context) {
    }

    public static void updateOnlineConfig(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static String getConfigParams(Context context, String key) {
        return System.getProperty("umeng.config." + key, "");
    }
}
