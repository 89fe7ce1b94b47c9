/*
 * Stand-in for the Umeng social SDK's QZoneSsoHandler (outside code that cannot be had).
 */
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler extends UMSsoHandler {

    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
    }
}
