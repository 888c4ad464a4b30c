/*
 * Turns the result of a Glide drawable request into one of two no-argument actions: onFailed when
 * the load fails, onReady once the drawable is ready. The exception, model and resource are not
 * passed on.
 */
package app.image

import android.graphics.drawable.Drawable
import app.callbacks2.MultiProviderCallback
import app.location.FailureAction
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 *  @描述: Glide图片Drawable加载状态监听
 *
 */
class DrawableLoadListener(
    private val onFailed: FailureAction,
    private val onReady: MultiProviderCallback,
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        onFailed()
        // False leaves failure handling to Glide, so an error drawable, if one was set, is still
        // shown.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        onReady()
        return false
    }
}
