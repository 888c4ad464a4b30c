package app.banner

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ruffian.library.widget.RImageView

/**
 * Glide target that puts results into an RImageView. A ready bitmap is wrapped in a BitmapDrawable
 * built with the view's resources. Failure shows the error drawable and clearing shows the
 * placeholder, and either may be null, which empties the image.
 */
class RImageViewTarget(@JvmField val imageView: RImageView) : CustomTarget<Bitmap>() {

    override fun onLoadCleared(placeholder: Drawable?) {
        imageView.setImageDrawable(placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        imageView.setImageDrawable(errorDrawable)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val drawable = BitmapDrawable(imageView.resources, resource)
        imageView.setImageDrawable(drawable)
    }
}
