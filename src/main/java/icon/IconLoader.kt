package icon

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/**
 * Loads images into image views through Glide.
 */
object IconLoader {

    /**
     * Loads a drawable resource decoded at width x height pixels, so a large background is not
     * decoded at its full size.
     */
    @JvmStatic
    fun load(@DrawableRes resId: Int, view: ImageView, width: Int, height: Int) {
        Glide.with(view).load(resId).override(width, height).into(view)
    }
}
