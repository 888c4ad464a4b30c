/*
 * Loads a URL into an ImageView with Glide, with an optional placeholder, error image, square
 * decode size and rounded corners. Both versions store the decoded result on disk
 * (DiskCacheStrategy.RESOURCE) rather than the original download.
 */
package app.image

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

fun loadImage(
    url: String,
    view: ImageView,
    @DrawableRes placeHolder: Int? = null,
    @DrawableRes error: Int? = placeHolder,
    radius: Int = -1,
) {
    Glide.with(view).apply {
        load(url).let {
            if (placeHolder != null)
                it.placeholder(placeHolder)
            // Because error defaults to placeHolder, passing only a placeholder also shows it on
            // failure.
            if (error != null)
                it.error(error)
            it.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            // Only a positive radius rounds the corners; the default of -1, or 0, leaves them
            // sharp.
            if (radius > 0) {
                it.transform(RoundedCorners(radius))
            }
            it.into(view)
        }
    }
}

/**
 * As above, with the image decoded at size x size pixels (e.g. a 64dp game icon).
 */
fun loadImage(
    url: String,
    view: ImageView,
    @DrawableRes placeHolder: Int?,
    @DrawableRes error: Int?,
    size: Int,
    radius: Int,
) {
    Glide.with(view).load(url).let {
        if (placeHolder != null)
            it.placeholder(placeHolder)
        if (error != null)
            it.error(error)
        it.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        // A size of 0 or less keeps Glide's own sizing from the view; a size of 96, for example,
        // decodes a 96x96 image.
        if (size > 0) {
            it.override(size, size)
        }
        if (radius > 0) {
            it.transform(RoundedCorners(radius))
        }
        it.into(view)
    }
}
