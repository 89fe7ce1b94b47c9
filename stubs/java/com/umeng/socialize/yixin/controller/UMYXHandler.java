/*
 * Stand-in for the Umeng social SDK's UMYXHandler (outside code that cannot be had).
 */
package com.umeng.socialize.yixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMYXHandler extends UMSsoHandler {

    public UMYXHandler(Context context, String appKey) {
    }

    public void enableLoadingDialog(boolean enable) {
    }

    public void setTitle(String title) {
    }

    public void setToCircle(boolean circle) {
    }
}
