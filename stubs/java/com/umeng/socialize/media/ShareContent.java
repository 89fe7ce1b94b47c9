/*
 * Stand-in base (outside code that cannot be had) for the Umeng social SDK's per-platform share
 * contents: text, link, title and image.
 */
package com.umeng.socialize.media;

public abstract class ShareContent {

    protected String content, targetUrl, title;
    protected UMImage image;

    public void setShareContent(String content) {
        this.content = content;
    }

    public void setTargetUrl(String url) {
        targetUrl = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShareImage(UMImage image) {
        this.image = image;
    }
}
