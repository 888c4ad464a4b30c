// Stand-in for the Qiyu (NetEase) customer-service SDK, written for this project from its callers.
package com.qiyukf.unicorn.api;

import java.io.Serializable;

/** SDK options given to Unicorn.config; the app keeps the SDK's defaults but for its loaders. */
public class YSFOptions implements Serializable {
    public UnicornGifImageLoader gifImageLoader;
}
