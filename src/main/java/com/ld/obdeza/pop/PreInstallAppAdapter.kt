/*
 * Lists pre-install apps with an icon and a name, allowing at most one selected row.
 * toggleSelection updates selectedPosition and redraws the affected rows. convert reads
 * selectedPosition to pick the border and check-mark images, and selectedId turns it into the
 * item's id.
 */
package com.ld.obdeza.pop

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.comm.api.bean.device.PreInstallAppBean
import com.ld.obdeza.R
import me.jessyan.autosize.utils.AutoSizeUtils

class PreInstallAppAdapter constructor(data: MutableList<PreInstallAppBean>?) :
    BaseQuickAdapter<PreInstallAppBean, BaseViewHolder>(R.layout.item_pre_install_app, data) {

    /**
     * -1 means nothing is selected.
     */
    var selectedPosition = -1

    /**
     * Null when nothing is selected or when the stored position falls outside the current data,
     * for example after the list shrank.
     */
    val selectedId: Int?
        get() = if (selectedPosition in data.indices) data[selectedPosition].id else null

    /**
     * Tapping the selected row clears it; tapping any other row moves the selection there. With
     * row 2 selected, toggling 5 refreshes rows 2 and 5; toggling 5 again sets -1 and refreshes
     * only row 5.
     */
    fun toggleSelection(position: Int) {
        val previousPosition = selectedPosition
        selectedPosition = if (selectedPosition == position) -1 else position
        if (previousPosition >= 0) {
            notifyItemChanged(previousPosition)
        }
        if (selectedPosition >= 0) {
            notifyItemChanged(selectedPosition)
        }
    }

    override fun convert(holder: BaseViewHolder, item: PreInstallAppBean) {
        val isSelected = holder.layoutPosition == selectedPosition
        val ivAppIcon = holder.getView<ImageView>(R.id.iv_app_icon)
        val tvAppName = holder.getView<TextView>(R.id.tv_app_name)

        val cornerRadiusInPixels = AutoSizeUtils.dp2px(context, 8f)

        // Cropping runs before rounding, so the 8 dp corners fit the cropped image. White shows
        // while loading or on failure, and nothing is written to the disk cache.
        val requestOptions = RequestOptions()
            .transform(CenterCrop(), RoundedCorners(cornerRadiusInPixels))
            .placeholder(R.color.white)
            .error(R.color.white)
            .diskCacheStrategy(DiskCacheStrategy.NONE)

        Glide.with(context)
            .load(item.icon)
            .apply(requestOptions)
            .into(ivAppIcon)

        tvAppName.text = item.name
        holder.itemView.setBackgroundResource(
            if (isSelected) {
                R.drawable.shape_pre_install_selected_border
            } else {
                R.drawable.shape_pre_install_border
            },
        )

        holder.getView<ImageView>(R.id.iv_check_mark)
            .setImageResource(if (isSelected) R.drawable.ic_pre_install_checked else R.drawable.ic_pre_install_unchecked)

        // Each item is forced to 62.2 dp wide. The params are reassigned only when the width
        // differs, which avoids a new layout request on every bind.
        val itemWidth = AutoSizeUtils.dp2px(context, 62.2f)
        holder.itemView.layoutParams.apply {
            if (width != itemWidth) {
                width = itemWidth
                holder.itemView.layoutParams = this
            }
        }
    }
}
