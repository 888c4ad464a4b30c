/*
 * Adapts Glide to UnicornImageLoader: loadImage starts an asynchronous bitmap load whose outcome
 * reaches the listener through ListenerTarget, while loadImageSync blocks on a Glide future and
 * returns the bitmap or null. Both load with the application instance and turn a non-positive
 * width or height into Target.SIZE_ORIGINAL.
 */
package app.safety

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.ld.base.arch.base.android.BaseApplication
import com.qiyukf.unicorn.api.ImageLoaderListener
import com.qiyukf.unicorn.api.UnicornImageLoader

class GlideImageLoader : UnicornImageLoader {
    override fun loadImage(imageUrl: String, width: Int, height: Int, listener: ImageLoaderListener) {
        try {
            // e.g. width 0 and height 200 asks Glide for the original width at height 200.
            val realWidth = if (width > 0) width else Target.SIZE_ORIGINAL
            val realHeight = if (height > 0) height else Target.SIZE_ORIGINAL
            val target = ListenerTarget(realWidth, realHeight, listener)
            Glide.with(BaseApplication.instance).asBitmap().load(imageUrl)
                .into(target)
        } catch (e: Exception) {
            e.printStackTrace()
            // Errors while building the request reach the listener as a null failure, the same as
            // a failed load in ListenerTarget.
            listener.onLoadFailed(null)
        }
    }

    override fun loadImageSync(imageUrl: String, width: Int, height: Int): Bitmap? {
        val realWidth = if (width <= 0) Target.SIZE_ORIGINAL else width
        val realHeight = if (height <= 0) Target.SIZE_ORIGINAL else height
        try {
            val future = Glide.with(BaseApplication.instance)
                .asBitmap()
                .load(imageUrl)
                .submit(realWidth, realHeight)
            // Blocks until the load ends; Glide rejects this call on the main thread, which lands
            // in the catch and returns null.
            return future.get()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Forwards Glide's bitmap result or failure to the listener; a cleared load reports nothing.
     */
    class ListenerTarget(
        width: Int,
        height: Int,
        private val listener: ImageLoaderListener
    ) : CustomTarget<Bitmap>(width, height) {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            listener.onLoadComplete(resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            listener.onLoadFailed(null)
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
    }
}
