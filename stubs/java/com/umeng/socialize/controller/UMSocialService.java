/*
 * Stand-in for the Umeng social SDK's UMSocialService (outside code that cannot be had). openShare
 * hands the share text (and the mail subject) to the system's share chooser, where the user picks
 * the app that sends it; there is no platform login.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.ShareContent;

public class UMSocialService {

    private final ShareConfig config = new ShareConfig();
    private String shareContent;

    public ShareConfig getConfig() {
        return config;
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    /** A platform's own content: the chooser sends the common text to whichever app is picked. */
    public void setShareMedia(ShareContent content) {
    }

    public void setAppWebSite(SHARE_MEDIA platform, String url) {
    }

    public void openShare(Activity activity, boolean forceLogin) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, shareContent);
        send.putExtra(Intent.EXTRA_SUBJECT, config.getMailSubject());
        activity.startActivity(Intent.createChooser(send, null));
    }

    /** No platform is ever authorised here, so there is nothing to manage. */
    public void openUserCenter(Context context) {
    }
}
