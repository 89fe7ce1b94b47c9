/*
 * Stand-in for the Umeng analytics SDK's AnalyticsConfig (outside code that cannot be had):
 * records nothing.
 */
package com.umeng.analytics;

public class AnalyticsConfig {

    public static void enableEncrypt(boolean enable) {
    }
}
