/*
 * Stand-in for the Umeng social SDK's EmailHandler (outside code that cannot be had).
 */
package com.umeng.socialize.sso;

public class EmailHandler extends UMSsoHandler {

    public EmailHandler() {
    }
}
