// Stand-in for the Qiyu (NetEase) customer-service SDK, written for this project from its callers.
package com.qiyukf.unicorn.api;

import android.widget.ImageView;

/** Loads the chat's animated pictures (YSFOptions.gifImageLoader). */
public interface UnicornGifImageLoader {
    void loadGifImage(String gifUrl, ImageView targetView, String defaultIcon);
}
