/*
 * Stand-in for the Umeng update SDK's UmengUpdateListener (outside code that cannot be had).
 */
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int status, UpdateResponse response);
}
