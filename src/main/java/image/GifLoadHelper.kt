package image

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/**
 * 动图加载：用 Glide 把 gif 资源放进 ImageView，并能取消该 ImageView 上的加载。
 */
class GifLoadHelper private constructor() {

    /** 取消 [imageView] 上正在进行的加载并释放已显示的动图。 */
    fun clear(imageView: ImageView) {
        Glide.with(imageView).clear(imageView)
    }

    companion object {
        @JvmStatic
        val instance: GifLoadHelper by lazy { GifLoadHelper() }

        /** 加载 gif 资源；资源不是 gif 时按普通图片显示。 */
        @JvmStatic
        fun loadGif(@DrawableRes resId: Int, imageView: ImageView) {
            Glide.with(imageView).load(resId).into(imageView)
        }
    }
}
