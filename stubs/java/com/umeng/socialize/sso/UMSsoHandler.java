/*
 * Stand-in for the Umeng social SDK's UMSsoHandler (outside code that cannot be had): a share
 * platform's handler; no platform login happens here.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

    protected String targetUrl;

    public void setTargetUrl(String url) {
        targetUrl = url;
    }

    public void addToSocialSDK() {
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
