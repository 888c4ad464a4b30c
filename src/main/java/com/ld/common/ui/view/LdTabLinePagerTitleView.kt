/*
 * Builds a single tab title for a MagicIndicator navigator. The constructor inflates the tab
 * layout through createBinding, gives the title and the pro label one shared bold-italic font,
 * renders the tab name, and shows the pro label only when tabBean.showProLabel is set. After that
 * the navigator drives the view through the IPagerTitleView callbacks. Only onSelected and
 * onDeselected change anything: they switch the title color and show or hide the underline, while
 * the enter and leave progress is ignored.
 */
package com.ld.common.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ProTabItemBinding
import app.coroutine.hideView
import app.coroutine.showView
import com.ld.common.R
import com.ld.common.bean.TabBean
import com.ruffian.library.widget.RFrameLayout
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import support.ViewFinder

@SuppressLint("ViewConstructor")
class LdTabLinePagerTitleView(
    context: Context,
    private val tabBean: TabBean,
) : RFrameLayout(context), IPagerTitleView {

    /**
     * Lazy with no locking; the init block touches it first, so the binding is built while the
     * view is being constructed.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        createBinding(context)
    }

    /**
     * Each view loads one Typeface from R.font.diamond_bold and uses it for both the title and the
     * pro label.
     */
    private val diamondBoldItalic by lazy {
        createDiamondBoldItalic(context)
    }

    init {
        // MATCH_PARENT with centered gravity makes the inflated layout fill this frame; the params
        // are set before addView so they apply when it is attached.
        binding.root.layoutParams = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
        ).apply { gravity = Gravity.CENTER }
        addView(binding.root)
        binding.proLabelView.typeface = diamondBoldItalic
        applyTabText()
        if (tabBean.showProLabel) {
            binding.proLabelView.showView()
        } else {
            binding.proLabelView.hideView()
        }
        // The underline starts hidden and appears only once onSelected runs.
        binding.underlineView.hideView()
    }

    private fun applyTabText() {
        val name = tabBean.name
        val titleView = binding.titleView
        // Names of zero or one character skip the span path; for an empty name, setSpan over 0..1
        // would throw.
        if (name.length <= 1) {
            titleView.text = name
            titleView.typeface = diamondBoldItalic
            return
        }
        // Any character outside A–Z and a–z (codes 65–90 and 97–122) returns early with plain
        // text; for example "Pro" reaches the span code, while "VIP1" or any CJK name does not.
        for (index in 0 until name.length) {
            val current = name[index]
            val isLatin = current.code.let { 65 <= it && it < 91 } ||
                current.code.let { 97 <= it && it < 123 }
            if (!isLatin) {
                titleView.text = name
                titleView.typeface = diamondBoldItalic
                return
            }
        }

        // 纯英文名称：首字母放大显示
        val scale = resources.displayMetrics.scaledDensity
        // Sizes are sp converted to px through scaledDensity; for example, a scaledDensity of 3.0
        // makes the first letter 54 px and the rest 42 px.
        val span = SpannableString(name)
        span.setSpan(
            AbsoluteSizeSpan((18 * scale).toInt()),
            0,
            1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        span.setSpan(
            AbsoluteSizeSpan((14 * scale).toInt()),
            1,
            name.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        titleView.text = span
        titleView.typeface = diamondBoldItalic
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) = Unit

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) = Unit

    override fun onSelected(index: Int, totalCount: Int) {
        // Selected tabs get the darker title color and a visible underline; onDeselected reverses
        // both, and these two callbacks are the only state changes after init.
        binding.titleView.setTextColor(Color.parseColor("#FF333333"))
        binding.underlineView.showView()
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        binding.titleView.setTextColor(Color.parseColor("#4D3B3A71"))
        binding.underlineView.hideView()
    }

    companion object {

        /**
         * Inflates without a parent, then looks up the three required children in order. resId
         * always holds the last ID tried, so the exception names the first missing view. A root
         * that is not a ConstraintLayout fails with ClassCastException before any lookup.
         */
        private fun createBinding(context: Context): ProTabItemBinding {
            val root = LayoutInflater.from(context).inflate(
                R.layout.view_item_tab_line,
                null,
                false,
            )
            val layout = root as ConstraintLayout
            var resId = R.id.view_item_tab_title
            val titleView = ViewFinder.findView(resId, root) as LdItalicTabTitleView?
            if (titleView != null) {
                resId = R.id.view_tab_pro_label
                val proLabelView = ViewFinder.findView(resId, root) as AppCompatTextView?
                if (proLabelView != null) {
                    resId = R.id.view_tab_underline
                    val underlineView = ViewFinder.findView(resId, root) as AppCompatImageView?
                    if (underlineView != null) {
                        return ProTabItemBinding(layout, titleView, proLabelView, underlineView)
                    }
                }
            }
            val resourceName = root.resources.getResourceName(resId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        /**
         * Applies BOLD_ITALIC on top of the bundled font; if getFont returns null, Typeface.create
         * falls back to the default family with that style.
         */
        private fun createDiamondBoldItalic(context: Context): Typeface =
            Typeface.create(androidx.core.content.res.ResourcesCompat.getFont(context, R.font.diamond_bold), Typeface.BOLD_ITALIC)
    }
}
