/*
 * Stand-in for the Umeng social SDK's RenrenSsoHandler (outside code that cannot be had).
 */
package com.umeng.socialize.sso;

import android.content.Context;

public class RenrenSsoHandler extends UMSsoHandler {

    public RenrenSsoHandler(Context context, String appId, String appKey, String appSecret) {
    }
}
