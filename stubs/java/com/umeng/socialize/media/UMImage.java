/*
 * Stand-in for the Umeng social SDK's UMImage (outside code that cannot be had): an image to share,
 * given as a drawable resource of the app.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    @Override
    public String toString() {
        return "UMImage [resId=" + resId + "]";
    }
}
