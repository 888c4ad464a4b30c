/*
 * Renders a paged guide as a RecyclerView adapter, one item per entry in pages, and forwards
 * clicks to the constructor callbacks. onCreateViewHolder inflates the page layout and wires its
 * six child views into a binding by hand, failing fast if any is absent. onBindViewHolder fills
 * the image and texts, then rebuilds the indicator dots and the button row from scratch on every
 * bind. Navigation callbacks receive the bound position, so the caller decides which page to move
 * to.
 */
package app.buy.price

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ld.obdeza.R

import support.ViewFinder
import ui.binding3.ItemNewbieGuidePageBinding

class ActionHolder(
    val pages: List<NewbieGuidePage>,
    val onClose: () -> Unit,
    val onBuy: () -> Unit,
    val onNext: (Int) -> Unit,
    val onPrev: (Int) -> Unit,
) : RecyclerView.Adapter<ActionHolder.GuideViewHolder>() {

    inner class GuideViewHolder(val binding: ItemNewbieGuidePageBinding) : RecyclerView.ViewHolder(binding.rootView)

    override fun getItemCount(): Int = pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_newbie_guide_page, parent, false)
        // 逐个查找子控件，缺失时抛出异常并给出其 ID
        var missingId = R.id.iv_newbie_guide_close
        // missingId is set before each lookup, so when a lookup returns null the exception below
        // names exactly that view; the lookups must stay paired with their assignments in this
        // order.
        val closeView: ImageView? = ViewFinder.findChildViewById(missingId, view)
        if (closeView != null) {
            missingId = R.id.iv_newbie_guide_image
            val imageView: ImageView? = ViewFinder.findChildViewById(missingId, view)
            if (imageView != null) {
                missingId = R.id.ll_newbie_guide_buttons
                val buttonLayout: LinearLayout? = ViewFinder.findChildViewById(missingId, view)
                if (buttonLayout != null) {
                    missingId = R.id.ll_newbie_guide_indicators
                    val indicatorLayout: LinearLayout? = ViewFinder.findChildViewById(missingId, view)
                    if (indicatorLayout != null) {
                        missingId = R.id.tv_newbie_guide_subtitle
                        val subtitleView: TextView? = ViewFinder.findChildViewById(missingId, view)
                        if (subtitleView != null) {
                            missingId = R.id.tv_newbie_guide_title
                            val titleView: TextView? = ViewFinder.findChildViewById(missingId, view)
                            if (titleView != null) {
                                // The cast requires the layout's root to be a ConstraintLayout;
                                // any other root type throws ClassCastException here.
                                val binding = ItemNewbieGuidePageBinding(
                                    view as ConstraintLayout, closeView, imageView,
                                    buttonLayout, indicatorLayout, subtitleView, titleView
                                )
                                return GuideViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: GuideViewHolder, position: Int) {
        val binding = holder.binding
        val page = pages[position]
        val ctx = binding.rootView.context

        // 图片
        binding.ivNewbieGuideImage.setImageResource(page.imageRes)

        // 标题
        binding.tvNewbieGuideTitle.text = page.title

        // 副标题
        binding.tvNewbieGuideSubtitle.text = page.subtitle

        // 关闭按钮
        binding.ivNewbieGuideClose.setOnClickListener { onClose.invoke() }

        // 指示器圆点
        val indicatorLayout = binding.llNewbieGuideIndicators
        // Holders are recycled, so dots from an earlier bind must be removed or each rebind would
        // append another full row.
        indicatorLayout.removeAllViews()
        // One dot per page, highlighted only at the bound position; with 3 pages at position 1 the
        // row is off, on, off.
        repeat(pages.size) { i ->
            val dot = View(ctx)
            dot.setBackgroundResource(
                if (i == position) R.drawable.shape_newbie_guide_indicator_on
                else R.drawable.shape_newbie_guide_indicator_off
            )
            val sizePx = dpToPx(6, ctx)
            val lp = LinearLayout.LayoutParams(sizePx, sizePx).apply {
                // A 5dp gap follows every dot except the last; at density 2 three dots take 3×12 +
                // 2×10 = 56px.
                marginEnd = if (i < pages.size - 1) dpToPx(5, ctx) else 0
            }
            dot.layoutParams = lp
            indicatorLayout.addView(dot)
        }

        // 配置按钮
        val buttonLayout = binding.llNewbieGuideButtons
        // Cleared for the same recycling reason as the dots.
        buttonLayout.removeAllViews()
        // FIRST gets a single 220dp next button; MIDDLE and LAST get two 137dp buttons, a 12dp
        // start margin on the second, and LAST swaps next for an orange buy button that calls
        // onBuy without a position.
        val buttons = when (page.type) {
            GuidePosition.FIRST -> listOf(
                createButton(ctx, ctx.getString(com.ld.common.R.string.home_newbie_guide_btn_next),
                    R.drawable.shape_newbie_guide_btn_gray, 0xFF333333.toInt(), true, 220) { onNext.invoke(position) }
            )
            GuidePosition.MIDDLE -> listOf(
                createButton(ctx, ctx.getString(com.ld.common.R.string.home_newbie_guide_btn_prev),
                    R.drawable.shape_newbie_guide_btn_gray, 0xFF666666.toInt(), false, 137) { onPrev.invoke(position) },
                createButton(ctx, ctx.getString(com.ld.common.R.string.home_newbie_guide_btn_next),
                    R.drawable.shape_newbie_guide_btn_gray, 0xFF333333.toInt(), true, 137) { onNext.invoke(position) }.apply {
                    (layoutParams as LinearLayout.LayoutParams).marginStart = dpToPx(12, ctx)
                }
            )
            GuidePosition.LAST -> listOf(
                createButton(ctx, ctx.getString(com.ld.common.R.string.home_newbie_guide_btn_prev),
                    R.drawable.shape_newbie_guide_btn_gray, 0xFF666666.toInt(), false, 137) { onPrev.invoke(position) },
                createButton(ctx, ctx.getString(com.ld.common.R.string.home_newbie_guide_btn_buy),
                    R.drawable.shape_newbie_guide_btn_orange, 0xFFFFFFFF.toInt(), true, 137) { onBuy.invoke() }.apply {
                    (layoutParams as LinearLayout.LayoutParams).marginStart = dpToPx(12, ctx)
                }
            )
        }
        // Added in list order, so the previous button sits before the next or buy button in the
        // row.
        buttons.forEach { buttonLayout.addView(it) }
    }

    /**
     * Builds a centered 16sp TextView used as a button, 48dp tall and widthDp wide, whose click
     * runs onClick.
     */
    fun createButton(
        ctx: android.content.Context,
        text: String,
        bgRes: Int,
        textColor: Int,
        bold: Boolean,
        widthDp: Int,
        onClick: () -> Unit,
    ): TextView {
        val btn = TextView(ctx)
        btn.text = text
        btn.setTextColor(textColor)
        btn.textSize = 16f
        btn.gravity = Gravity.CENTER
        btn.setBackgroundResource(bgRes)
        // Passing the current typeface keeps its font family and changes only the bold or normal
        // style.
        btn.setTypeface(btn.typeface, if (bold) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
        val lp = LinearLayout.LayoutParams(dpToPx(widthDp, ctx), dpToPx(48, ctx))
        btn.layoutParams = lp
        btn.setOnClickListener { onClick() }
        return btn
    }

    /**
     * The conversion truncates toward zero; 5dp at density 2.75 gives 13.75, returned as 13.
     */
    fun dpToPx(dp: Int, ctx: android.content.Context): Int {
        return (dp * ctx.resources.displayMetrics.density).toInt()
    }
}
