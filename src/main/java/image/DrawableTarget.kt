package image

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget

/**
 * Glide target that receives a loaded [Drawable] at the original size; subclasses put it on their
 * view in onResourceReady and reset the view in onLoadCleared.
 */
abstract class DrawableTarget : CustomTarget<Drawable>()
