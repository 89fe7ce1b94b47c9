/*
 * Stand-in for the Umeng social SDK's QQShareContent (outside code that cannot be had).
 */
package com.umeng.socialize.media;

public class QQShareContent extends ShareContent {
}
