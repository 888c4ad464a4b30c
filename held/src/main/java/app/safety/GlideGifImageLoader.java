/*
 * Hands a GIF file path to Glide for the Unicorn SDK's GIF loader interface, passing the
 * ny_photo_place_holder and photo_broken_separate drawables along the request chain. The public
 * context field must be set before loadGifImage is called, because the Glide chain starts from it.
 */
package app.safety;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.i_2;
import com.qiyukf.unicorn.api.UnicornGifImageLoader;

import java.io.Serializable;

public final class GlideGifImageLoader implements UnicornGifImageLoader, Serializable {
    public Context context;

    @Override
    public final void loadGifImage(@NonNull String gifFilePath, @NonNull ImageView imageView, String defaultMimeType) {
        // Nothing is loaded and the view is left as it is when the path or the MIME type is null;
        // the MIME type is not used in any other way.
        if (gifFilePath != null && defaultMimeType != null) {
            i_2 requestBuilder = (i_2) Glide.e(context)
                    .n(gifFilePath)
                    .v(R.drawable.ny_photo_place_holder);
            requestBuilder = (i_2) requestBuilder.j(R.drawable.photo_broken_separate);
            requestBuilder.Q(imageView);
        }
    }
}
