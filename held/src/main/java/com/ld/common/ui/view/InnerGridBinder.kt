/*
 * Binds one ServerLocaleBean into a grid cell. OooOo inflates the item layout, then OooO0OO fills
 * in the locale name and restyles the rounded container for the selected or unselected state.
 * Selected cells get a thicker highlight border and a corner marker. When a ping is known, they
 * also get a latency badge colored by its value. Unselected cells reset the border, marker and
 * badge, so a reused view never keeps styling from an earlier item.
 */
package com.ld.common.ui.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ld.base.rvadapter.binder.QuickViewBindingItemBinder
import com.ld.common.R
import com.ld.common.databinding.ListItemGridLocaleBinding
import com.ld.common.delegate.LanguageNameHelper
import com.ld.common.delegate.LanguageType
import me.jessyan.autosize.utils.AutoSizeUtils
import me.kang.engine.getResColor
import me.kang.engine.gone
import me.kang.engine.hide
import me.kang.engine.parseColor
import me.kang.engine.show

class InnerGridBinder(
    val highlightSelectedText: Boolean,
    val compactMode: Boolean
) : QuickViewBindingItemBinder<ServerLocaleBean, ListItemGridLocaleBinding>() {

    /**
     * Pixel widths are computed from dp on first use and then cached: 1 dp for unselected cells,
     * 1.5 dp for selected ones. NONE skips locking, so the first read should come from a single
     * thread.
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
    ): ListItemGridLocaleBinding {
        return ListItemGridLocaleBinding.inflate(layoutInflater, parent, false)
    }

    @SuppressLint("SetTextI18n")
    override fun OooO0OO(
        holder: BinderVBHolder<ListItemGridLocaleBinding>,
        data: ServerLocaleBean,
    ) {
        val binding = holder.OooO00o()
        val helper = binding.rtvLocale.helper
        // The visible name comes from LanguageNameHelper using the bean's server type, not from a
        // string stored on the bean.
        val localeName = LanguageNameHelper.getDisplayName(data.type.serverType, OooO())
        binding.tvLocale.text = when (data.type) {
            LanguageType.SINGAPORE -> localeName
            else -> localeName
        }

        // With highlighting on, selected text uses the accent color and other text the dark color.
        // With it off, every cell uses the dark color.
        if (highlightSelectedText) {
            val textColor = if (data.isSelect) {
                getResColor(R.color.color_FF9900)
            } else {
                getResColor(R.color.color_27201C)
            }
            binding.tvLocale.setTextColor(textColor)
        } else {
            binding.tvLocale.setTextColor(getResColor(R.color.color_27201C))
        }

        if (data.isSelect) {
            helper.setBackgroundColorNormal(getResColor(R.color.white))
            helper.setBorderColorNormal(getResColor(R.color.color_FFB83D))
            binding.ivCornerMarker.show()
            // No latency measurement means there is nothing to show, so the badge is hidden.
            if (null == data.ping) {
                binding.rtvPing.hide()
            } else {
                binding.rtvPing.show()
                val ms = data.ping!!
                val helper3 = binding.rtvPing.helper
                binding.rtvPing.text = ms.toString() + "ms"
                // There are three bands: at most 120 ms, 400 ms or more, and everything between.
                // For example, 250 ms takes the middle color.
                val bgColor: Int = if (ms <= 120) {
                    "#37C98C".parseColor()
                } else if (ms >= 400) {
                    "#FE3D00".parseColor()
                } else {
                    "#FE9800".parseColor()
                }
                helper3.setBackgroundColorNormal(bgColor)
            }
            helper.setBorderWidthNormal(borderWid2)
        } else {
            // This branch sets every property the selected branch sets, so a recycled cell cannot
            // carry over an earlier selection's border, marker or badge.
            helper.setBorderWidthNormal(borderWid1)
            helper.setBackgroundColorNormal(getResColor(R.color.white))
            helper.setBorderColorNormal(getResColor(R.color.color_DFDFDF))
            binding.ivCornerMarker.gone()
            binding.rtvPing.gone()
        }
    }

}
