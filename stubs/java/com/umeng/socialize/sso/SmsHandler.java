/*
 * Stand-in for the Umeng social SDK's SmsHandler (outside code that cannot be had).
 */
package com.umeng.socialize.sso;

public class SmsHandler extends UMSsoHandler {

    public SmsHandler() {
    }
}
