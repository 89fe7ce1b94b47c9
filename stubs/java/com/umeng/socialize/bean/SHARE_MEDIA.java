/*
 * Stand-in for the Umeng social SDK's SHARE_MEDIA (outside code that cannot be had): the share
 * platforms the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QZONE, QQ, SINA, TENCENT, EMAIL, SMS, RENREN
}
