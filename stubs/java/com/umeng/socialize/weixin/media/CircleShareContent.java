/*
 * Stand-in for the Umeng social SDK's CircleShareContent (outside code that cannot be had).
 */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.ShareContent;

public class CircleShareContent extends ShareContent {
}
