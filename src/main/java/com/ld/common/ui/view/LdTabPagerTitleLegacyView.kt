/*
 * Renders one tab of a card-style tab bar in which the selected tab is wider and taller than the
 * others. The constructor inflates the layout through createBinding, sets the full name, picks the
 * title style by ROM, and rounds the frame's top corners. On selection the container takes a fixed
 * width that depends on whether there are more than two tabs. It also gets a left, middle or right
 * background by position, a gradient chosen by tabBean.type and a larger font, and it clears the
 * backgrounds of its sibling tabs. On deselection the tab shows tabBean.abbName in gray and takes
 * an equal share of the remaining screen width.
 */
package com.ld.common.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.binding.TabItemBinding
import app.callback2.TabColorPalette
import app.callback2.applyGradient
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ScreenUtils
import com.ld.common.R
import com.ld.common.bean.TabBean
import com.ruffian.library.widget.RFrameLayout
import com.ruffian.library.widget.RTextView
import me.jessyan.autosize.utils.AutoSizeUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import support.ViewFinder

@SuppressLint("ViewConstructor")
class LdTabPagerTitleLegacyView(context: Context, private val tabBean: TabBean) :
    RFrameLayout(context), IPagerTitleView {
    /**
     * Lazy with no locking; it is first read in init, during construction.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { createBinding(context) }

    /**
     * Selected-tab widths, each converted from dp once per view: the half width applies to two or
     * fewer tabs and the average width to more.
     */
    private val selectHalfWidth by lazy(LazyThreadSafetyMode.NONE) { halfWidthPx(context) }

    private val selectAverageWidth by lazy(LazyThreadSafetyMode.NONE) { averageWidthPx(context) }

    /**
     * Exposed so that a selected sibling can clear this tab's container background in
     * handleUnSelectBg.
     */
    val currentTabContainer: RFrameLayout get() = binding.containerView

    init {
        // Bottom gravity makes the 44dp selected container and the 38dp deselected containers
        // share a bottom edge.
        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).also { it.gravity = Gravity.BOTTOM }
        binding.root.layoutParams = params
        addView(binding.root)
        binding.titleView.apply {
            text = tabBean.name
            // RomUtils.isXiaomi() decides between plain bold and bold italic. The current typeface is kept, and
            // only its style changes.
            val style = if (RomUtils.isXiaomi()) {
                Typeface.BOLD
            } else {
                Typeface.BOLD_ITALIC
            }
            setTypeface(typeface, style)
        }
        // The outer frame gets 15dp radii on its top corners only, which gives the tab its shape.
        helper.setCornerRadiusTopLeft(AutoSizeUtils.dp2px(context, 15f))
        helper.setCornerRadiusTopRight(AutoSizeUtils.dp2px(context, 15f))
    }


    override fun onSelected(index: Int, totalCount: Int) {
        binding.containerView.apply {
            // With more than two tabs the selected container is 121dp wide, otherwise 190dp;
            // either way it is 44dp tall with no margins.
            val params = if (totalCount > 2) {
                selectAverageWidth
            } else {
                selectHalfWidth
            }
            layoutParams = (layoutParams as MarginLayoutParams).apply {
                width = params
                height = AutoSizeUtils.dp2px(context, 44f)
                setMargins(0, 0, 0, 0)
            }
            // Index 0 is matched first, so a lone tab (index 0, totalCount 1) gets the left
            // background rather than the right one.
            when (index) {
                0 -> helper?.setBackgroundDrawableNormal(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_pay_indicator_left
                    )
                )
                totalCount - 1 -> helper?.setBackgroundDrawableNormal(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_pay_indicator_right
                    )
                )
                else -> helper?.setBackgroundDrawableNormal(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_pay_indicator_middle
                    )
                )

            }

        }
        // This sets the full name again, replacing the abbName that onDeselected may have put
        // there.
        showDeviceCornerMarker(
            tabBean.type,
            binding.titleView,
            index,
            totalCount
        )
        // onDeselected never resets a tab's background, so the selected tab clears its siblings'
        // backgrounds here.
        handleUnSelectBg(index, totalCount)
        binding.titleView.textSize = 22f
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}

    override fun onDeselected(index: Int, totalCount: Int) {
        val params = if (totalCount > 2) {
            selectAverageWidth
        } else {
            selectHalfWidth
        }
        binding.containerView.apply {
            // 选中标签之外的剩余宽度由其余标签平分
            val oneTabWidth = (ScreenUtils.getScreenWidth() - 20 - params) / (totalCount - 1)
            layoutParams = (layoutParams as MarginLayoutParams).apply {
                width = oneTabWidth
                height = AutoSizeUtils.dp2px(context, 38f)
                setMargins(0, 0, 20, 0)
            }
        }
        binding.titleView.also {
            it.text = tabBean.abbName
            // Both gradient stops are the same gray, so deselected titles show a flat color.
            it.applyGradient(
                "#B5B5B5",
                "#B5B5B5"
            )
            hideDeviceCornerMarker(it)
        }
        binding.titleView.textSize = 18f
    }


    /**
     * 首尾标签补空格，并按卡片类型设置渐变文字颜色，角标图标保持隐藏
     */
    private fun showDeviceCornerMarker(cardType: Int, view: RTextView, index: Int, totals: Int) {
        // The first tab gets two trailing spaces, the last tab two leading spaces, and middle tabs
        // the bare name; a single tab takes the index 0 branch.
        if (index == 0) {
            view.text = tabBean.name + "  "
        } else if (index == totals - 1) {
            view.text = "  " + tabBean.name
        } else {
            view.text = tabBean.name
        }
        // The pair returned for the card type supplies the start and end colors of the title
        // gradient.
        val colors = TabColorPalette.tabColors(cardType)
        view.applyGradient(
            colors.first,
            colors.second,
        )
        hideDeviceCornerMarker(view)
    }

    /**
     * Only the right-hand icon is cleared, and nothing in this class sets it, so both callers
     * leave it empty.
     */
    private fun hideDeviceCornerMarker(view: RTextView) {
        view.helper.setIconNormalRight(null)
    }

    private fun handleUnSelectBg(selectPos: Int, totalCount: Int) {
        // runCatching swallows any exception raised while walking the siblings; because
        // runCatching is inline, the return leaves handleUnSelectBg when the parent is not a
        // LinearLayout.
        kotlin.runCatching {
            val parent = this.parent as? LinearLayout ?: return
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                // Child positions are taken to match tab indices, so the child at selectPos is
                // skipped; children of other view types drop out at the safe cast.
                if (i == selectPos) continue
                val child = parent.getChildAt(i) as? LdTabPagerTitleLegacyView
                child?.let {
                    val container = it.currentTabContainer
                    container?.helper?.let {
                        it.setBackgroundDrawableNormal(null)
                    }
                }
            }
        }
    }

    companion object {

        /**
         * The inflated root must be an RFrameLayout and serves as both root and container in
         * TabItemBinding; a missing title view throws NullPointerException naming its resource ID.
         */
        private fun createBinding(context: Context): TabItemBinding {
            val root = LayoutInflater.from(context).inflate(
                R.layout.view_item_legacy_tab,
                null,
                false,
            )
            val layout = root as RFrameLayout
            val resId = R.id.view_item_tab_title
            val titleView = ViewFinder.findView(resId, root) as RTextView?
            if (titleView == null) {
                val resourceName = root.resources.getResourceName(resId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            return TabItemBinding(layout, layout, titleView)
        }

        /**
         * Unlike averageWidthPx this is public; 190dp is the selected width when there are two or
         * fewer tabs.
         */
        fun halfWidthPx(context: Context): Int = AutoSizeUtils.dp2px(context, 190f)

        private fun averageWidthPx(context: Context): Int = AutoSizeUtils.dp2px(context, 121f)
    }

}
