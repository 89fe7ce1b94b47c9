/*
 * Stand-in for the Umeng social SDK's UMFacebookHandler (outside code that cannot be had).
 */
package com.umeng.socialize.facebook.controller;

import android.app.Activity;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMFacebookHandler extends UMSsoHandler {

    public UMFacebookHandler(Activity activity) {
    }
}
