/*
 * Stand-in for SmartImageView of the android-smart-image-view library, which no package registry
 * serves. Only the members BannerAdapter
 * calls: an ImageView that shows a resource while it fetches an image from a URL on a background
 * thread, and keeps that resource when the fetch fails.
 */
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class SmartImageView extends ImageView {

    /** The URL asked for last; an image that arrives for an older one is dropped. */
    private volatile String url;

    public SmartImageView(Context context) {
        super(context);
    }

    public void setImageUrl(final String url, Integer fallbackResource) {
        this.url = url;
        if (fallbackResource != null) {
            setImageResource(fallbackResource);
        }
        if (url == null || url.length() == 0) {
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        Thread loader = new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    // the fallback resource stays
                }
                final Bitmap image = bitmap;
                if (image != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (url.equals(SmartImageView.this.url)) {
                                setImageBitmap(image);
                            }
                        }
                    });
                }
            }
        }, "SmartImageView");
        loader.setDaemon(true);
        loader.start();
    }
}
