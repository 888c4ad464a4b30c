package app.buy.price

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import ui.binding3.ProductItemBinding

/**
 * **DrawableTarget** 是 Glide 图片加载的自定义 Target 实现，
 * 将加载完成的图片设置到 [ProductItemBinding.cornerIcon] ImageView。
 *
 * 仅处理加载成功回调（[onResourceReady]），[onLoadCleared] 为空实现。
 *
 * @param binding 产品项视图绑定对象（用于访问 cornerIcon）
 */
class DrawableTarget(val binding: ProductItemBinding) : CustomTarget<Drawable>() {

    /**
     * Nothing is reset on clear, so cornerIcon keeps the last drawable set on it.
     */
    override fun onLoadCleared(drawable: Drawable?) {

    }

    /**
     * Only successful loads are applied; failures leave the icon unchanged.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val drawable = resource
        binding.cornerIcon.setImageDrawable(drawable)
    }
}
