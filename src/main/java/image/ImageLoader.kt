package image

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/**
 * 图片加载（Glide）
 */
object ImageLoader {

    /**
     * 按给定宽高解码资源图，避免大背景图按原尺寸解码
     */
    @JvmStatic
    fun loadFitted(@DrawableRes resId: Int, imageView: ImageView, width: Int, height: Int) {
        Glide.with(imageView).load(resId).override(width, height).into(imageView)
    }

    /** 加载资源图 */
    @JvmStatic
    fun load(context: Context, @DrawableRes resId: Int, imageView: ImageView?) {
        // A missing view (an optional view of a list item) loads nothing.
        if (imageView == null) return
        Glide.with(context).load(resId).into(imageView)
    }

    /** 加载网络图，加载中与失败时显示 [placeholder] */
    @JvmStatic
    fun load(url: String?, imageView: ImageView, @DrawableRes placeholder: Int) {
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }

    /** 加载网络图 */
    @JvmStatic
    fun loadImage(context: Context, url: String?, imageView: ImageView?) {
        if (imageView == null) return
        Glide.with(context).load(url).into(imageView)
    }

    /** 加载资源图（同 [load]） */
    @JvmStatic
    fun loadResource(context: Context, @DrawableRes resId: Int, imageView: ImageView?) = load(context, resId, imageView)

    /** 取消 [imageView] 上的加载并直接显示占位图 */
    @JvmStatic
    fun setPlaceholder(imageView: ImageView, @DrawableRes resId: Int) {
        Glide.with(imageView).clear(imageView)
        imageView.setImageResource(resId)
    }
}
