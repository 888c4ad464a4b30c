package imagepreload

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Loads an image into Glide's cache ahead of showing it, at the size and corner radius the
 * popup later asks for, so the popup's own request is served from the cache.
 */
object ImagePreloader {

    /**
     * Preloads [url] at [width] x [height], rounded by [corners] px when positive. [onReady] or
     * [onFailed] is called when the load ends. Nothing is loaded for a destroyed activity.
     */
    fun preload(
        context: Context,
        url: String?,
        width: Int,
        height: Int,
        corners: Int,
        onReady: () -> Unit,
        onFailed: () -> Unit
    ) {
        if (context is Activity && (context.isDestroyed || context.isFinishing)) return
        var request = Glide.with(context).load(url).override(width, height)
        if (corners > 0) {
            request = request.transform(RoundedCorners(corners))
        }
        request.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                onFailed()
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                onReady()
                return false
            }
        }).preload(width, height)
    }
}
