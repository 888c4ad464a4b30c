/*
 * Calls the dispatcher onFailed when a Glide drawable load fails and onReady when it succeeds.
 * Both are invoked with no arguments, so the exception, model and drawable stay with Glide.
 */
package app.image

import android.graphics.drawable.Drawable
import app.callbacks2.RenewOrSplashFunction0
import app.dispatch.CallableDispatcher
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class DrawableReadyListener(
    private val onFailed: CallableDispatcher,
    private val onReady: RenewOrSplashFunction0,
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        onFailed()
        // Returning false keeps Glide's own failure handling, such as showing the error drawable.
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
