/*
 * Carries the settings for one image load and runs that load with Glide. The Builder collects a
 * context, a url, placeholder and error resource ids and a view, and into copies them into a new
 * SingleConfig. It then builds a request with no animation and immediate priority. Placeholder and
 * error images are applied only when their ids are positive. Before the request, into fills the
 * shared loader slot on ClickDebounce if it is empty.
 */
package com.ld.imageloader.config;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.imageloader.AppImageLoader;

import app.click.ClickDebounce;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;

public final class SingleConfig {
    public Context context;
    public String url;
    public View targetView;
    public int placeholderRes;
    public int errorRes;

    public interface BitmapListener {
    }


    public static final class Builder {
        public Context context;
        public String url;
        public int placeholder;
        public int error;
        public View view;

        /**
         * The target must be non-null: its context is used when the builder has none, and it
         * becomes the stored view. That makes the final ImageView check true, so the load starts
         * on this target.
         */
        public final void into(ImageView target) {
            this.view = target;
            SingleConfig imageConfig = new SingleConfig();
            imageConfig.context = this.context;
            imageConfig.url = url;
            imageConfig.targetView = this.view;
            imageConfig.placeholderRes = placeholder;
            imageConfig.errorRes = error;

            // Creates the shared loader the first time it is missing; later calls reuse the same
            // instance.
            if (ClickDebounce.imageLoader == null) {
                ClickDebounce.imageLoader = new AppImageLoader();
            }
            String loadUrl = imageConfig.url;
            int placeholderRes = imageConfig.placeholderRes;
            if (imageConfig.context == null) {
                imageConfig.context = target.getContext();
            }
            // Glide is given the config's context, or the target view's context when none was
            // set.
            RequestBuilder<Drawable> request = Glide.with(imageConfig.context).load(loadUrl);
            if (request != null) {
                if (placeholderRes > 0 && TextUtils.isEmpty(null)) {
                    if (ClickDebounce.imageLoader == null) {
                        ClickDebounce.imageLoader = new AppImageLoader();
                    }
                    request.placeholder(placeholderRes);
                }
                request.dontAnimate();
                request.priority(Priority.IMMEDIATE);
                int errorRes = imageConfig.errorRes;
                // An id of 0 or below means no error image is set; for example, error = 0 skips
                // this call.
                if (errorRes > 0) {
                    request.error(errorRes);
                }
                if (placeholderRes > 0) {
                    request.placeholder(placeholderRes);
                }
                View targetView = imageConfig.targetView;
                if (targetView instanceof ImageView) {
                    request.into((ImageView) targetView);
                }
            }
        }
    }
}
