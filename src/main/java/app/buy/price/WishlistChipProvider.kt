/*
 * Binds a wishlist chip. The chip text is the item string, and its background, colour and weight
 * depend on whether the row's position equals the adapter's selectedPosition. Each bind installs a
 * chip-mode ClickHandler, which writes the new position back to the adapter and fires its
 * selection callback. The styles change only when rows are bound again.
 */
package app.buy.price

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.obdeza.R
import com.ld.obdeza.adapter.WishlistChipAdapter
import app.ui.adapter.BaseViewBindingAdapter
import ui.binding3.ItemWishlistChipBinding
import com.ld.common.R as CommonR

/** 心愿单芯片条目绑定器，按选中状态切换样式。 */
class WishlistChipProvider : BaseViewBindingAdapter() {

    companion object {
        /**
         * This value must match the mode 0 branch in ClickHandler.
         */
        private const val MODE_WISHLIST_CHIP = 0
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return ItemWishlistChipBinding.inflate(inflater, parent, false)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        holder as BindingViewHolder
        val text = item as String
        val viewBinding = holder.viewBinding as ItemWishlistChipBinding
        // If the owning adapter is not a WishlistChipAdapter, no row counts as selected and the
        // click handler gets a null payload, so clicks do nothing.
        val adapter = adapter as? WishlistChipAdapter
        val isSelected = adapter != null && holder.bindingAdapterPosition == adapter.selectedPosition
        val textWishlistScale = viewBinding.root

        viewBinding.root.text = text

        // 选中/未选状态样式
        textWishlistScale.background = ContextCompat.getDrawable(
            context,
            if (isSelected) R.drawable.shape_wishlist_chip_selected else R.drawable.shape_wishlist_chip_normal
        )
        textWishlistScale.setTextColor(
            ContextCompat.getColor(
                context,
                if (isSelected) CommonR.color.color_333333 else CommonR.color.color_666666
            )
        )
        textWishlistScale.setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)

        // 点击事件
        textWishlistScale.setOnClickListener(ClickHandler(MODE_WISHLIST_CHIP, holder, adapter))
    }

}
