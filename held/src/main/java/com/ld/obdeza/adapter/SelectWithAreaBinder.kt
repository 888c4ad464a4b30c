/*
 * Fills one device row of a list from a DeviceStatusBean. The selection flag restyles the card
 * border, the name text and the check mark. The row then gets the device icon, the name, an
 * optional area label, the ID and the formatted remaining time. The area label and its two divider
 * lines appear only when the area resolves to a language type.
 */
package com.ld.obdeza.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ld.arch.compat.bean.DeviceStatusBean
import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder
import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder.BinderVBHolder
import com.ld.common.R
import com.ld.common.delegate.LanguageTypeHelper
import com.ld.common.utils.BusinessKit
import com.ld.common.utils.DeviceIconUtils
import com.ld.common.utils.RemainTimeUtils
import com.ld.obdeza.databinding.ItemlistSelectWithAreaBinding
import me.jessyan.autosize.utils.AutoSizeUtils
import me.kang.engine.getColorExt
import me.kang.engine.gone
import me.kang.engine.visible

class SelectWithAreaBinder : QuickViewBindingItemBinder<DeviceStatusBean, ItemlistSelectWithAreaBinding>() {
    /**
     * Each width is converted from dp on first access without locking and then reused for every
     * row that is bound.
     */
    val borderWid1: Int by lazy(LazyThreadSafetyMode.NONE) { AutoSizeUtils.dp2px(context, 1f) }
    val borderWid2: Int by lazy(LazyThreadSafetyMode.NONE) { AutoSizeUtils.dp2px(context, 1.5f) }

    /**
     * The suppression covers the "ID:" text built by string concatenation further down.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BinderVBHolder<ItemlistSelectWithAreaBinding>, data: DeviceStatusBean
    ) {
        val binding = holder.viewBinding
        val helper = binding.itemlistCard.helper
        // Both branches set every styled property because row views are recycled. For example, a
        // selected row reused for an unselected item would otherwise keep the 1.5dp orange border,
        // the bold name and the check mark.
        if (data.isSelect) {
            helper.setBorderWidthNormal(borderWid2)
            helper.setBorderColorNormal(getColorExt(R.color.color_FFB83D))
            binding.itemlistTvName.typeface = Typeface.DEFAULT_BOLD
            binding.itemlistTvName.setTextColor(getColorExt(R.color.color_FF9900))
            binding.itemlistIvCheckFlag.visible()
        } else {
            helper.setBorderWidthNormal(borderWid1)
            helper.setBorderColorNormal(getColorExt(R.color.color_DFDFDF))
            binding.itemlistTvName.typeface = Typeface.DEFAULT
            binding.itemlistTvName.setTextColor(getColorExt(R.color.color_27201C))
            binding.itemlistIvCheckFlag.gone()
        }

        //设备
        DeviceIconUtils.setDeviceIcon(
            data.cardType, binding.itemlistIvDeviceIcon
        )

        binding.itemlistTvName.text = data.name

        // A null type hides the area text and both separators together, so no empty label or stray
        // divider shows. The else branch makes all three visible again for rows reused from a
        // hidden state.
        val type = BusinessKit.getLanguageType(data.area)
        if (type == null) {
            binding.itemlistTvArea.gone()
            binding.itemlistLine1.gone()
            binding.itemlistLine2.gone()
        } else {
            binding.itemlistTvArea.visible()
            binding.itemlistLine1.visible()
            binding.itemlistLine2.visible()
            binding.itemlistTvArea.text = LanguageTypeHelper.getAreaName(type)
        }

        binding.itemlistTvId.text = "ID:${data.deviceId}"

        binding.itemlistTvRemainTime.text = RemainTimeUtils.formatRemainTime(data.remainTime, context)
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): ItemlistSelectWithAreaBinding {
        // The parent supplies layout params, and attachToParent stays false because the list
        // attaches the row itself.
        return ItemlistSelectWithAreaBinding.inflate(layoutInflater, parent, false)
    }
}
