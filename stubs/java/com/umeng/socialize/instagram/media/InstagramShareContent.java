/*
 * Stand-in for the Umeng social SDK's InstagramShareContent (outside code that cannot be had): it
 * shares only an image.
 */
package com.umeng.socialize.instagram.media;

import com.umeng.socialize.media.ShareContent;
import com.umeng.socialize.media.UMImage;

public class InstagramShareContent extends ShareContent {

    public InstagramShareContent(UMImage image) {
        setShareImage(image);
    }
}
