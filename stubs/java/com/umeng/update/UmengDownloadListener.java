/*
 * Stand-in for the Umeng update SDK's UmengDownloadListener (outside code that cannot be had).
 */
package com.umeng.update;

public interface UmengDownloadListener {
    void OnDownloadStart();

    /** @param progress percent done, 0..100 */
    void OnDownloadUpdate(int progress);

    /** @param result 1 when the file arrived whole, 0 otherwise */
    void OnDownloadEnd(int result, String file);
}
