/*
 * Stand-in for the Umeng social SDK's UMQQSsoHandler (outside code that cannot be had).
 */
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
    }
}
