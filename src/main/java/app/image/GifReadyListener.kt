/*
 * Reports whether a Glide GIF request failed or finished by running one of two no-argument
 * actions. Only requests typed to GifDrawable can use it.
 */
package app.image

import app.callbacks2.MultiProviderCallback
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 *  @描述: Glide Gif播放状态监听
 *
 */
class GifReadyListener(
    private val onFailed: () -> Unit,
    private val onReady: MultiProviderCallback,
) : RequestListener<GifDrawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<GifDrawable>,
        isFirstResource: Boolean,
    ): Boolean {
        onFailed()
        return false
    }

    override fun onResourceReady(
        resource: GifDrawable,
        model: Any,
        target: Target<GifDrawable>,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        onReady()
        // False passes the GifDrawable on to the target as Glide normally would; this listener
        // neither starts nor stops it.
        return false
    }
}
