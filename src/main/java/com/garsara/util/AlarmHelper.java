package com.garsara.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * 闹钟服务 工具类
 */
public class AlarmHelper {

    /**
     * 设置闹钟。
     * @param requestCode 请求码
     * @param triggerAtMillis 闹钟时间
     * @param intent 事件发生时需要执行的Intent
     */
    public static void setAlarm(Context context, int requestCode, long triggerAtMillis, Intent intent) {
        // FLAG_UPDATE_CURRENT reuses the PendingIntent for the same request code and an equal
        // intent. Setting the alarm again therefore replaces the earlier alarm instead of adding a
        // second one.
        PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarm.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pi);
    }

    /**
     * 取消闹钟。
     * @param requestCode 请求码
     * @param intent 事件发生时需要执行的Intent
     */
    public static void cancelAlarm(Context context, int requestCode, Intent intent) {
        // Finds the alarm only with the same request code and an equal intent; extras are not
        // compared. FLAG_NO_CREATE avoids creating a PendingIntent just to cancel it.
        PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_NO_CREATE);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // 未设置过闹钟时 pi 为 null
        if (pi != null) {
            alarm.cancel(pi);
        }
    }

}
