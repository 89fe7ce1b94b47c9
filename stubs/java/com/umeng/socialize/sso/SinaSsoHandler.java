/*
 * Stand-in for the Umeng social SDK's SinaSsoHandler (outside code that cannot be had).
 */
package com.umeng.socialize.sso;

import android.content.Context;

public class SinaSsoHandler extends UMSsoHandler {

    public SinaSsoHandler(Context context) {
    }
}
