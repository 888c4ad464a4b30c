/*
 * Adapts Glide to the UnicornGifImageLoader interface. The loader keeps an application context,
 * and each load request fetches the GIF URL into the target view with fixed placeholder and error
 * drawables.
 */
package com.brireria.cloudphonenet.qiyukf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ld.cph.gl.R;
import com.qiyukf.unicorn.api.UnicornGifImageLoader;

import java.io.Serializable;

public class GlideGifImagerLoader implements UnicornGifImageLoader, Serializable {
   Context context;

    public GlideGifImagerLoader(Context context){
        // Keeping the application context instead of the passed one stops the loader from holding
        // a shorter-lived context such as an activity.
        this.context = context.getApplicationContext();
    }
    @Override
    public void loadGifImage(@NonNull String gifUrl, @NonNull ImageView targetView, String defaultIcon) {
        // Loads only when both the URL and defaultIcon are non-null; otherwise the view is left
        // untouched. defaultIcon itself is never passed to Glide.
        if (null != gifUrl && null != defaultIcon) {
                    RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                        .load(gifUrl)
                        .placeholder(R.drawable.ic_qiyu_launcher)
                        .error(R.drawable.nim_default_img_failed);
            requestBuilder.into(targetView);
        }
    }
}
