/*
 * Relays the outcome of a Glide drawable request to two stored actions: onFailed when loading
 * fails and onReady once the drawable is ready. Neither the error nor the image is passed on.
 */
package app.image

import android.graphics.drawable.Drawable
import app.callback.DelegateCallback0
import app.callback.MiscActionFunction
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class DrawableCompletionListener(
    private val onFailed: DelegateCallback0,
    private val onReady: MiscActionFunction,
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        onFailed()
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
        // False means Glide still delivers the drawable to its target as usual.
        return false
    }
}
