/*
 * Stand-in for the Umeng social SDK's SinaShareContent (outside code that cannot be had).
 */
package com.umeng.socialize.media;

public class SinaShareContent extends ShareContent {
}
