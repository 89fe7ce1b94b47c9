/*
 * Stand-in for the Umeng social SDK's WeiXinShareContent (outside code that cannot be had).
 */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.ShareContent;

public class WeiXinShareContent extends ShareContent {
}
