/*
 * Stand-in for the Umeng social SDK's UMInstagramHandler (outside code that cannot be had).
 */
package com.umeng.socialize.instagram.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMInstagramHandler extends UMSsoHandler {

    public UMInstagramHandler(Context context) {
    }
}
