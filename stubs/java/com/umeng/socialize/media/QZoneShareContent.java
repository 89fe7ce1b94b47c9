/*
 * Stand-in for the Umeng social SDK's QZoneShareContent (outside code that cannot be had).
 */
package com.umeng.socialize.media;

public class QZoneShareContent extends ShareContent {
}
