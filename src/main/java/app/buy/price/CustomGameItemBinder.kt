/*
 * Binds a custom app bean into an image card in a selectable list. It sets the name and loads or
 * clears the icon. It then styles the background, corner radius and check image by whether this
 * row is the selected one. Selection is read only when the owning adapter is a GameSelectAdapter;
 * with any other adapter every row is unselected.
 */
package app.buy.price

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.ui.adapter.BaseViewBindingAdapter
import app.ui.adapter.BaseViewBindingAdapter.BindingViewHolder
import com.bumptech.glide.Glide
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.bean.CustomAppBean
import com.ld.obdeza.R
import com.ld.obdeza.adapter.GameSelectAdapter
import icon.IconLoader
import me.jessyan.autosize.utils.AutoSizeUtils
import ui.binding3.ImageCardBinding

class CustomGameItemBinder : BaseViewBindingAdapter() {

    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return ImageCardBinding.inflate(inflater, parent, false)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val vh = holder as BindingViewHolder
        val bean = item as CustomAppBean
        val binding = vh.viewBinding as ImageCardBinding
        val adapter = adapter
        // The comparison uses bindingAdapterPosition. When selectedPosition changes, both the old
        // and the new row must be rebound before their styling updates.
        val isSelected = adapter is GameSelectAdapter && vh.bindingAdapterPosition == adapter.selectedPosition
        val tvGameName = binding.tvLocationImageName
        val rlItem = binding.clMask
        val selectIcon = binding.imgBg
        val rivGameIcon = binding.ivImage
        tvGameName.text = bean.name
        // 有图标时加载图标，否则清除该控件上的加载
        if (bean.icon.isNullOrEmpty()) {
            // Clearing cancels any pending load on this view, so a recycled card does not show the
            // previous item's icon.
            Glide.with(vh.itemView.context).clear(rivGameIcon)
        } else {
            val context = vh.itemView.context
            IconLoader.load(context, bean.icon, rivGameIcon)
        }
        rlItem.helper.setBackgroundColorNormal(
            ContextCompat.getColor(
                context, if (isSelected) {
                    com.ld.common.R.color.color_FFB83D_10
                } else com.ld.common.R.color.color_f7f7f7
            )
        )
        // The radius is 8dp when selected and 6dp otherwise, converted to pixels for the current
        // screen.
        rlItem.helper.setCornerRadius(AutoSizeUtils.dp2px(context, if (isSelected) 8f else 6f))
        selectIcon.setImageResource(if (isSelected) R.drawable.ic_game_selected else R.drawable.ic_game_unselected)
    }

}
