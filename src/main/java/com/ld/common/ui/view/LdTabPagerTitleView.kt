/*
 * Shows one tab's title, taken from a TabBean, in an inflated layout for a MagicIndicator
 * CommonNavigator, and restyles itself and its sibling tabs when the selection changes. onSelected
 * styles the selected tab first, by showing the indicator view or setting a container background
 * chosen by position. It then darkens its own text and walks every LdTabPagerTitleView in the
 * parent LinearLayout to recolour the other titles and give the two direct neighbours edge
 * backgrounds. onDeselected undoes the indicator or background. useNewIndicator is fixed at
 * construction and picks between the indicator view and backgrounds in every method that styles.
 */
package com.ld.common.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.binding.TabItemIndicatorBinding
import app.coroutine.hideView
import app.coroutine.showView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.RomUtils
import com.ld.common.R
import com.ld.common.bean.TabBean
import com.ruffian.library.widget.RFrameLayout
import com.ruffian.library.widget.RTextView
import java.util.Locale
import kotlin.math.abs
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * Lint would flag the missing standard view constructors, since this view needs a TabBean and is
 * built only in code.
 */
@SuppressLint("ViewConstructor")
class LdTabPagerTitleView(
    context: Context,
    private val tabBean: TabBean,
    private val useNewIndicator: Boolean = false
) : RFrameLayout(context),
    IPagerTitleView {

    /**
     * The first access happens in init, so inflation always runs during construction; NONE skips
     * locking because views are built on one thread.
     */
    private val binding: TabItemIndicatorBinding by lazy(LazyThreadSafetyMode.NONE) { inflateBinding(context) }

    init {
        // -1 is MATCH_PARENT, so the inflated root fills this frame. The params are set here
        // because the binding is inflated without a parent.
        val layoutParams = FrameLayout.LayoutParams(-1, -1)
        layoutParams.gravity = Gravity.BOTTOM
        binding.root.layoutParams = layoutParams
        addView(binding.root)
        binding.titleView.apply {
            text = tabBean.name
            // Keeps the current typeface family and changes only its style: plain bold when
            // RomUtils' ROM check matches, bold italic otherwise.
            setTypeface(
                typeface,
                if (RomUtils.isXiaomi()) Typeface.BOLD else Typeface.BOLD_ITALIC
            )
            gravity = Gravity.CENTER
        }

        // Starts hidden so that only the selected tab, via onSelected, shows the indicator.
        if (useNewIndicator) {
            binding.indicatorView.hideView()
        }
    }

    /**
     * Called by the newly selected tab with its own index, so it styles every sibling from that
     * tab's point of view. Any error is caught and ignored, which can leave siblings half
     * restyled.
     */
    private fun handleUnSelectBg(selectPos: Int, totalCount: Int) {
        try {
            val parent = parent as? LinearLayout ?: return

            // The colour comes from the selected tab's name, not each sibling's, and is matched
            // case-insensitively; selecting "VIP" gives every other title the vip unselected
            // colour.
            val colorRes =
                when (tabBean.name.lowercase(Locale.ENGLISH)) {
                    "vip" -> R.color.color_vip_unselected_tab_text
                    "mvip" -> R.color.color_mvip_unselected_tab_text
                    "kvip" -> R.color.color_kvip_unselected_tab_text
                    "xvip" -> R.color.color_xvip_unselected_tab_text
                    else -> R.color.color_786765_85
                }

            var iPagerTitleView: IPagerTitleView? = null
            var childView: View?
            var targetPos: Int
            // Example with selectPos 2: child 1 gets targetPos 1 (left neighbour), child 3 gets -1
            // (right neighbour), child 0 gets 2 and child 2 gets 0, the selected tab itself.
            for (i in 0 until parent.childCount) {
                targetPos = selectPos - i
                val absTarget = abs(targetPos)
                childView = parent.getChildAt(i)
                // Children of any other type, such as the line-style title view, are skipped
                // entirely.
                iPagerTitleView = childView as? LdTabPagerTitleView ?: continue
                if (absTarget != 0) {
                    // 为非选中自定义色值
                    iPagerTitleView.updateUnselectedTextColor(colorRes)
                }
                // In the new-indicator mode only the text colours change; backgrounds stay
                // untouched.
                if (useNewIndicator) continue
                val isLeft = targetPos > 0//大于0就左边，否则右边
                val bgRes = if (absTarget == 1) {
                    if (isLeft) {
                        R.drawable.bg_paydicator_sed_left
                    } else {
                        R.drawable.bg_paydicator_sed_right
                    }
                } else {
                    null
                }
                val bgDrawable = if (bgRes != null) {
                    ContextCompat.getDrawable(context, bgRes)
                } else {
                    null
                }
                // This sets each title view's own outer background, not the containerView that
                // onSelected styles. The selected tab keeps its capsule, and tabs two or more
                // places away are cleared to null.
                iPagerTitleView.helper?.setBackgroundDrawableNormal(bgDrawable)
            }
        } catch (e: Throwable) {
            // 忽略异常
        }
    }

    /**
     *  已无角标
     */
    @Deprecated("已无角标")
    private fun showDeviceCornerMarker(cardType:Int,view: RTextView, index: Int, totalCount: Int) {

        // Only sets the trimmed name; cardType, index and totalCount do not change the result.
        view.text = tabBean.name.trim()
    }

    /**
     * Its background is rewritten on every selection change, so changes made by callers last only
     * until the next onSelected or onDeselected.
     */
    fun getCurrentTabContainer(): RFrameLayout = binding.containerView

    /**
     * Text colour is not reset here; the tab that becomes selected recolours this title through
     * handleUnSelectBg.
     */
    override fun onDeselected(index: Int, totalCount: Int) {
        if (useNewIndicator) {
            binding.indicatorView.hideView()
        } else {
            binding.containerView.apply {
                helper?.setBackgroundDrawableNormal(null)
            }
        }
        binding.titleView.apply {
            text = tabBean.name.trim()
            hideDeviceCornerMarker(this)
        }
    }

    /**
     * IPagerTitleView 的选中
     */
    override fun onSelected(index: Int, totalCount: Int) {
        if (useNewIndicator) {
            binding.indicatorView.showView()
        } else {
            binding.containerView.apply {
                // Index 0 is matched first, so with a single tab (totalCount 1) the left drawable
                // is used, not the right one.
                when (index) {
                    0 -> helper?.setBackgroundDrawableNormal(
                        ContextCompat.getDrawable(context, R.drawable.bg_paydicator_left)
                    )

                    totalCount - 1 -> helper?.setBackgroundDrawableNormal(
                        ContextCompat.getDrawable(context, R.drawable.bg_paydicator_right)
                    )

                    else -> helper?.setBackgroundDrawableNormal(
                        ContextCompat.getDrawable(context, R.drawable.bg_paydicator_center)
                    )
                }
            }
        }
        // The selected colour is the same for every tab, whatever its name.
        binding.titleView.setTextColor(ColorUtils.getColor(R.color.color_1E1E1E))
        // Runs last so the siblings are restyled after this tab's own styling.
        handleUnSelectBg(index, totalCount)
    }

    /**
     * Takes a colour resource id, not a colour value.
     */
    fun updateUnselectedTextColor(colorRes: Int) {
        binding.titleView.setTextColor(ColorUtils.getColor(colorRes))
    }


    /**
     * Both scroll hooks are empty, so styling changes only on select and deselect, never during a
     * swipe.
     */
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    }

    /**
     * Empty, so the call in onDeselected has no effect.
     */
    private fun hideDeviceCornerMarker(view: RTextView) {
    }

    companion object {
        /**
         * Inflated without a parent; the init block adds the root and sets its layout params.
         */
        @JvmStatic
        fun inflateBinding(context: Context): TabItemIndicatorBinding = TabItemIndicatorBinding.inflate(LayoutInflater.from(context))
    }
}
