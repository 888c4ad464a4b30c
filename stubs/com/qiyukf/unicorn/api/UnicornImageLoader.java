// Stand-in for the Qiyu (NetEase) customer-service SDK, written for this project from its callers.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

/** The image loader the app hands to Unicorn.config for the chat's pictures. */
public interface UnicornImageLoader {
    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
