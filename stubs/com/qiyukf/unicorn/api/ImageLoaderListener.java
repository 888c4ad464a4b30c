// Stand-in for the Qiyu (NetEase) customer-service SDK, written for this project from its callers.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

/** Told when an asynchronous UnicornImageLoader.loadImage ends. */
public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable cause);
}
