/*
 * Binds one AndroidVersionBean into a grid cell. OooOo inflates the item layout, then OooO0OO
 * writes the version label and styles the rounded container by selection. Selected cells get a
 * thicker highlight border and a visible corner marker. Unselected cells get a thin grey border
 * and no marker. Both branches set the same properties, so reused views are fully restyled.
 */
package com.ld.common.ui.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder
import com.ld.common.R
import com.ld.common.bean.getAndroidVersionName
import com.ld.common.databinding.ListItemGridAndroidBinding
import me.jessyan.autosize.utils.AutoSizeUtils
import me.kang.engine.getResColor
import me.kang.engine.gone
import me.kang.engine.show

class SystemGridBinder(
    val highlightSelectedText: Boolean,
    val compactMode: Boolean
) : QuickViewBindingItemBinder<AndroidVersionBean, ListItemGridAndroidBinding>() {

    /**
     * These widths are converted from dp to pixels once, on first use, without locking: 1 dp for
     * unselected cells, 1.5 dp for selected ones.
     */
    private val borderWid1: Int by lazy(LazyThreadSafetyMode.NONE) {
        AutoSizeUtils.dp2px(OooO(), 1f)
    }

    private val borderWid2: Int by lazy(LazyThreadSafetyMode.NONE) {
        AutoSizeUtils.dp2px(OooO(), 1.5f)
    }

    override fun OooOo(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ListItemGridAndroidBinding {
        return ListItemGridAndroidBinding.inflate(layoutInflater, parent, false)
    }

    @SuppressLint("SetTextI18n")
    override fun OooO0OO(
        holder: BinderVBHolder<ListItemGridAndroidBinding>,
        data: AndroidVersionBean,
    ) {
        val binding = holder.OooO00o()
        val helper = binding.rtvItem.helper
        // An AndroidVersion with no label in getAndroidVersionName yields an empty text here.
        binding.tvAndroidVersion.text = getAndroidVersionName(data.type)

        // Only when highlighting is on does the selected item get the accent text color; otherwise
        // every item uses the dark color.
        if (highlightSelectedText) {
            val textColor = if (data.isSelect) {
                getResColor(R.color.color_FF9900)
            } else {
                getResColor(R.color.color_27201C)
            }
            binding.tvAndroidVersion.setTextColor(textColor)
        } else {
            binding.tvAndroidVersion.setTextColor(getResColor(R.color.color_27201C))
        }

        if (data.isSelect) {
            helper.setBorderWidthNormal(borderWid2)
            helper.setBackgroundColorNormal(getResColor(R.color.white))
            helper.setBorderColorNormal(getResColor(R.color.color_FFB83D))
            binding.ivCornerMarker.show()
        } else {
            // The thin border, grey outline and hidden marker undo any selected styling left on a
            // recycled view.
            helper.setBorderWidthNormal(borderWid1)
            helper.setBackgroundColorNormal(getResColor(R.color.white))
            helper.setBorderColorNormal(getResColor(R.color.color_DFDFDF))
            binding.ivCornerMarker.gone()
        }
    }

}
