/*
 * Formats epoch milliseconds as date or date-time text, using fixed patterns, the Chinese locale
 * and the default time zone.
 */
package com.garsara.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类：日期为 yyyy-MM-dd，日期时间为 yyyy-MM-dd HH:mm:ss
 */
public class DateUtils {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static String formatDate(long millis) {
        // A new formatter is built for each call, so no formatter instance is shared between
        // threads.
        return new SimpleDateFormat(DATE, Locale.CHINA).format(new Date(millis));
    }

    public static String formatDateTime(long millis) {
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(new Date(millis));
    }

    public static String currentDate() {
        return formatDate(System.currentTimeMillis());
    }

    public static String currentDateTime() {
        return formatDateTime(System.currentTimeMillis());
    }

    /**
     * Same result as currentDateTime, so it includes the date as well as the time.
     */
    public static String getCurrentTime() {
        return currentDateTime();
    }
}
