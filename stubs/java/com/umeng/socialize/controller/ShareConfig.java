/*
 * Stand-in for the Umeng social SDK's share configuration (outside code that cannot be had), as
 * UMSocialService.getConfig() returns it; only the mail subject reaches the share chooser.
 */
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

public class ShareConfig {

    private String mailSubject;

    public void setPlatformOrder(SHARE_MEDIA... platforms) {
    }

    public void setSsoHandler(UMSsoHandler handler) {
    }

    /** No SSO login is ever started here, so no activity result belongs to a handler. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }

    public void cleanListeners() {
    }

    public void setMailSubject(String subject) {
        mailSubject = subject;
    }

    String getMailSubject() {
        return mailSubject;
    }
}
