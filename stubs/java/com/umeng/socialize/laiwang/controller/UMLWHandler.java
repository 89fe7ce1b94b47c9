/*
 * Stand-in for the Umeng social SDK's UMLWHandler (outside code that cannot be had).
 */
package com.umeng.socialize.laiwang.controller;

import android.app.Activity;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMLWHandler extends UMSsoHandler {

    public UMLWHandler(Activity activity, String appId, String appSecret) {
    }

    public void setTitle(String title) {
    }

    public void setMessageFrom(String from) {
    }
}
