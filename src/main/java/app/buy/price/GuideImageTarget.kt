/*
 * Loads a drawable into the corner marker only if the view's glide_key_id tag still equals the
 * holder's current adapter position, dropping late results for recycled rows; clearing empties the
 * image.
 */
package app.buy.price

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition
import com.ld.obdeza.R
import app.ui.adapter.BaseViewBindingAdapter
import ui.binding3.ProductPriceBinding
import image.DrawableTarget

class GuideImageTarget(
    val binding: ProductPriceBinding,
    val holder: BaseViewBindingAdapter.BindingViewHolder
) : DrawableTarget() {
    override fun onLoadCleared(drawable: Drawable?) {
        binding.ivCornerMarker.setImageResource(0)
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        if (binding.ivCornerMarker.getTag(R.id.glide_key_id) == holder.bindingAdapterPosition) {
            binding.ivCornerMarker.setImageDrawable(resource)
        }
    }
}
