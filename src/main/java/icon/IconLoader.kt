package icon

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.brireria.cloudphonenet.R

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

    /**
     * Loads an image URL at the view's own size (game icons, card backgrounds, cloud-disk app
     * icons); a null url leaves Glide's empty image.
     */
    @JvmStatic
    fun load(context: Context, url: String?, view: ImageView) {
        Glide.with(context).load(url).into(view)
    }

    /**
     * Loads a drawable or mipmap resource at the view's own size (the device state backgrounds of
     * the preview page).
     */
    @JvmStatic
    fun load(context: Context, @DrawableRes resId: Int, view: ImageView) {
        loadImageRes(context, resId, view)
    }

    /**
     * Loads a drawable resource at the view's own size (the new-user egg images).
     */
    @JvmStatic
    fun loadImageRes(context: Context, @DrawableRes resId: Int, view: ImageView) {
        Glide.with(context).load(resId).into(view)
    }

    /**
     * Loads the close button of an egg card.
     */
    @JvmStatic
    fun loadActionImage(context: Context, view: ImageView) {
        Glide.with(context).load(R.drawable.egg_close).into(view)
    }

    /**
     * Thumbnail options of the upload picture grid: the picture is centre-cropped to its cell.
     */
    @JvmStatic
    fun <T> applyOptions(builder: RequestBuilder<T>): RequestBuilder<T> {
        return builder.centerCrop()
    }
}
