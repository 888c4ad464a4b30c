/*
 * A MagicIndicator pager tab that shows a TabBean inside a frame inflated from
 * TabItemIndicatorBinding. Selection state is switched by hand, since onEnter and onLeave do
 * nothing. onSelected widens the frame to 100dp, shows the full name with a gradient chosen by the
 * bean's type, and restyles the sibling tabs in the parent LinearLayout. onDeselected shrinks the
 * frame to 62dp and shows the short name in flat grey.
 */
package com.ld.common.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.binding.TabItemIndicatorBinding
import app.callback2.TabColorPalette
import app.callback2.applyGradient
import com.blankj.utilcode.util.RomUtils
import com.ld.common.R
import com.ld.common.bean.TabBean
import com.ruffian.library.widget.RFrameLayout
import com.ruffian.library.widget.RTextView
import me.jessyan.autosize.utils.AutoSizeUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

@SuppressLint("ViewConstructor")
class LdTabChangePagerTitleView(context: Context, private val tabBean: TabBean) : RFrameLayout(
    context
), IPagerTitleView {


    /**
     * The binding is lazy, but init touches it at once, so inflation happens during construction.
     */
    private val binding by lazy { inflateBinding(context) }

    /**
     * Sibling tabs reach this container from handleUnSelectBg to swap its background.
     */
    val currentTabContainer: RFrameLayout
        get() = binding.containerView


    init {
        // The inflated root wraps its content and sits at the bottom of this frame.
        binding.root.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.BOTTOM
        }
        addView(binding.root)
        binding.titleView.apply {
            text = tabBean.name
            // Bold only when RomUtils.isXiaomi() holds, otherwise bold italic.
            setTypeface(typeface, if (RomUtils.isXiaomi()) Typeface.BOLD else Typeface.BOLD_ITALIC)
        }

        // Only the top two corners of the outer frame are rounded, each by 15dp.
        helper.setCornerRadiusTopLeft(AutoSizeUtils.dp2px(context, 15f).toFloat())
        helper.setCornerRadiusTopRight(AutoSizeUtils.dp2px(context, 15f).toFloat())
        helper.setBackgroundColorNormalArray(intArrayOf(
            ContextCompat.getColor(context, R.color.color_f5f5f5),
            ContextCompat.getColor(context, R.color.color_E6E6E6_50)
        ))
    }

    /**
     * This walks the first size children of the parent, skips the selected one and skips any child
     * that is not this type. The tab just left of the selection and the last tab get the "_last"
     * drawable, and all other tabs get the plain one. Example: size 4 with selection 2 gives index
     * 1 and 3 "_last" and index 0 plain. With selection 0 only the last tab gets it.
     */
    private fun handleUnSelectBg(selectPos: Int, size: Int) {
        try {
            // If the parent is not a LinearLayout, no sibling is restyled.
            val linearLayout = parent as? LinearLayout ?: return
            for (index in 0 until size) {
                if (index == selectPos) continue
                val view = linearLayout.getChildAt(index) as? LdTabChangePagerTitleView
                if (index == selectPos - 1 || index == size - 1) {
                    view?.currentTabContainer?.helper?.setBackgroundDrawableNormal(
                        ContextCompat.getDrawable(context, R.drawable.bg_rb_pay_normal_last))
                } else {
                    view?.currentTabContainer?.helper?.setBackgroundDrawableNormal(
                        ContextCompat.getDrawable(context, R.drawable.bg_rb_pay_normal))
                }
            }
        } catch (e: Throwable) {
            // Failures while restyling the other tabs are ignored
        }

    }

    private fun hideDeviceCornerMarker(view: RTextView) {
        view.helper.setIconNormalRight(null)
    }

    /**
     * The full name is set back here because onDeselected swaps in abbName. The gradient colours
     * come from TabColorPalette by card type.
     */
    private fun showDeviceCornerMarker(cardType: Int, view: RTextView) {
        view.text = tabBean.name
        val (start, end) = TabColorPalette.tabColors(cardType)
        view.applyGradient(start, end)

        // The right-hand icon is cleared in both states, so none shows either way.
        hideDeviceCornerMarker(view)
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

    }

    /**
     * The frame is set to 62x40dp. Reassigning layoutParams makes the new size take effect.
     */
    override fun onDeselected(index: Int, totalCount: Int) {
        binding.containerView.apply {
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                this.width = AutoSizeUtils.dp2px(context, 62f)
                this.height = AutoSizeUtils.dp2px(context, 40f)
            }
        }
        binding.titleView.apply {
            text = tabBean.abbName
            applyGradient("#B5B5B5", "#B5B5B5")
            hideDeviceCornerMarker(this)
        }
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

    }

    /**
     * The selected tab sets its own background here, since handleUnSelectBg skips the selected
     * index.
     */
    override fun onSelected(index: Int, totalCount: Int) {
        binding.containerView.apply {
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                this.width = AutoSizeUtils.dp2px(context, 100f)
                this.height = AutoSizeUtils.dp2px(context, 40f)
            }
            helper?.setBackgroundDrawableNormal(ContextCompat.getDrawable(
                this.context, R.drawable.bg_rb_pay_select
            ))
        }
        val cardType = tabBean.type
        binding.titleView.apply {
            showDeviceCornerMarker(cardType, this)
            // handleUnSelectBg is a member of this tab, so it uses this tab's parent, not the
            // title view's.
            handleUnSelectBg(index, totalCount)
        }
    }

    companion object {
        @JvmStatic
        fun inflateBinding(context: Context): TabItemIndicatorBinding = TabItemIndicatorBinding.inflate(LayoutInflater.from(context))
    }
}
