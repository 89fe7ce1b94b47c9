/*
 * Stand-in for the Umeng social SDK's TencentWbShareContent (outside code that cannot be had).
 */
package com.umeng.socialize.media;

public class TencentWbShareContent extends ShareContent {
}
