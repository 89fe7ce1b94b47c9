/*
 * Stand-in for the Umeng social SDK's TencentWBSsoHandler (outside code that cannot be had).
 */
package com.umeng.socialize.sso;

public class TencentWBSsoHandler extends UMSsoHandler {

    public TencentWBSsoHandler() {
    }
}
