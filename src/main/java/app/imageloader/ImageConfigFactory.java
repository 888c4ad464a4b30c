/*
 * Starts a SingleConfig.Builder with only its context set and returns it unbuilt, so callers fill
 * in the remaining options.
 */
package app.imageloader;

import android.content.Context;

import com.ld.imageloader.config.SingleConfig;

public final class ImageConfigFactory {
    public static SingleConfig.Builder create(Context context) {
        SingleConfig.Builder builder = new SingleConfig.Builder();
        builder.context = context;
        return builder;
    }
}
